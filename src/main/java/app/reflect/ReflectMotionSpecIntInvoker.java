/*
 * Passes obj and an int to a method found by reflection and returns its MotionSpec result, using
 * the Class object rather than an instance as receiver. The class, method name and first parameter
 * type are resolved once from StringResolver keys, with a fallback search of declared methods up
 * the superclass chain. The accessible Method is then cached in static fields. Target exceptions
 * are unwrapped, and every throwable is rethrown unchecked via sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectMotionSpecIntInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static com.google.android.material.animation.MotionSpec invokeMotionSpecWithInt(Object obj, int i) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                try {
                    cls = ReflectionUtils.forName(StringResolver.resolve("58768"));
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String methodName = StringResolver.resolve("58769");
                Class[] paramTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("58770")),
                        int.class
                };

                method = null;
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e1) {
                    // walk up the hierarchy until a declared method matches
                    while (method == null) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                        } catch (NoSuchMethodException e) {
                            method = null;
                            // Each miss moves one class up. The loop only ends once a non-null
                            // method is assigned.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            // static method: the class object is passed as receiver
            Object target = cls;
            // On cached calls, cls is read from cachedClass, the class first loaded, even when the
            // first lookup ended on a superclass. i is boxed to Integer and unboxed by invoke into
            // the int parameter.
            Object[] args = {obj, i};

            Object result;
            try {
                result = cachedMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable throwable = e.getCause();
                throw throwable;
            }

            return (com.google.android.material.animation.MotionSpec) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
