/*
 * Calls one zero-argument method by reflection on the given object and returns its double result.
 * The first call resolves a class name and a method name from string keys, loads the class and
 * finds the method. The method is cached in a static field for every later call. Exceptions reach
 * the caller unwrapped and undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleMethodInvoker {
    private static Class targetClass = null;
    private static Method targetMethod = null;

    public static double getDouble(final Object objectToInvokeWithMethod) {
        try {
            Method method = targetMethod;
            Object[] arrobject;
            // Resolve and cache the target method once, searching declared methods up the class hierarchy
            if (method == null) {
                final String CLASS_FULL_NAME = StringResolver.resolve("68206");
                final String METHOD_NAME_STRING = StringResolver.resolve("68207");
                Class objectClazz;
                try {
                    objectClazz = ReflectionUtils.forName(CLASS_FULL_NAME);
                    targetClass = objectClazz;
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new NoClassDefFoundError(classNotFoundException.getMessage());
                }
                final Class<?>[] clArray = new Class[0];
                try {
                    // Only a method with no parameters can match. A NoSuchMethodException sends
                    // the search into the superclass loop.
                    method = ReflectionUtils.getMethod(objectClazz, METHOD_NAME_STRING, clArray);
                } catch (NoSuchMethodException nsme) {
                    Class clazz2 = objectClazz;
                    do {
                        try {
                            method = ReflectionUtils.findDeclaredMethod((Class<?>) clazz2, METHOD_NAME_STRING, clArray);
                            break;
                        } catch (NoSuchMethodException noSuchMethodException1) {
                            clazz2 = clazz2.getSuperclass();
                        }
                    } while (true);
                }
                // Without this, a non-public method found via the declared search would fail to
                // invoke with IllegalAccessException.
                method.setAccessible(true);
                targetMethod = method;
            }
            arrobject = new Object[]{};
            try {
                // invoke returns a boxed Object that is unboxed here. A null result throws
                // NullPointerException rather than yielding 0.0.
                return (double) method.invoke(objectToInvokeWithMethod, arrobject);
            }
            catch (InvocationTargetException classNotFoundException) {
                // Callers see the exception the called method threw, not the
                // InvocationTargetException around it.
                throw classNotFoundException.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable leaves unchanged. The return type exists
        // only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
