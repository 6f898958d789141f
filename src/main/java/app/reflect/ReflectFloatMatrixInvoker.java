/*
 * Calls one instance method, found by reflection, that takes a float plus two further arguments
 * and returns an android.graphics.Matrix. The declaring class, the method name and the two object
 * parameter types come from StringResolver keys and are loaded through ReflectionUtils on the
 * first call only. The resolved Method is made accessible and kept in static fields, so later
 * calls go straight to invoke. Exceptions raised inside the target are unwrapped, and every
 * throwable leaves unchecked through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectFloatMatrixInvoker {
    private static Class cachedClass;
    /**
     * Acts as the resolved flag. It is written last, after lookup and setAccessible succeed, so a
     * failed first call leaves it null and the next call repeats the whole lookup.
     */
    private static Method cachedMethod;
    public static android.graphics.Matrix invokeMatrixWithFloatAndTwoArgs(Object obj, float f, Object obj2, Object obj3) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                try {
                    cls = ReflectionUtils.forName(StringResolver.resolve("58605"));
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String methodName = StringResolver.resolve("58606");
                Class[] paramTypes = {
                        float.class,
                        ReflectionUtils.forName(StringResolver.resolve("58607")),
                        ReflectionUtils.forName(StringResolver.resolve("58608"))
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
                            cls = cls.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object target = obj;
            // f is boxed to Float here, and invoke unboxes it into the declared float parameter.
            Object[] args = {f, obj2, obj3};

            Object result;
            try {
                result = cachedMethod.invoke(target, args);
            } catch (InvocationTargetException e) {
                Throwable throwable = e.getCause();
                throw throwable;
            }

            return (android.graphics.Matrix) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
