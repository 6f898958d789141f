/*
 * Returns a ShapeAppearanceModel by reflectively calling a no-argument method, named through
 * StringResolver keys, on an object. The method is resolved on the first call, with getMethod then
 * a superclass walk of declared methods, and cached in static fields. All failures are funnelled
 * through rethrow, so the public method declares no exceptions while still throwing the original
 * ones.
 */
package app.reflect;

import com.google.android.material.shape.ShapeAppearanceModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeAppearanceAccessor {
    private static Class cachedClass = null;

    private static Method cachedMethod = null;

    public static ShapeAppearanceModel getShapeAppearanceModel(Object _this) {
        // Everything, including class loading and lookup errors, runs inside this try so that no
        // checked exception has to be declared.
        try {

            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                String className;

                className = StringResolver.resolve("58213");

                // The first time it's called
                String methodName;

                methodName = StringResolver.resolve("58214");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass=clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] aps = new Class[0];

                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, aps);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, aps);
                            break;
                        } catch (NoSuchMethodException e2) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                // Accessibility is granted once, before the Method is cached, so the fallback can
                // return non-public methods that are still invokable.
                method.setAccessible(true);
                cachedMethod=method;
            }

            try {
                return (ShapeAppearanceModel) method.invoke(_this);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

        } catch (Throwable t) {
            // The original throwable, checked or not, escapes unchanged. The "throw" keyword only
            // tells the compiler that this path never completes.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so this throws the argument itself without
        // wrapping it.
        throw (T) thrown;
    }
}
