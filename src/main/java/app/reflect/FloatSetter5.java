/*
 * Calls a method taking one float on a given object through reflection and ignores its result.
 * applyFloat resolves the class and method names through StringResolver and loads the class. It
 * finds the method publicly or among declared methods up the superclass chain, then caches it
 * statically. All failures leave through sneakyThrow with their original types.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class FloatSetter5 {
    private static Class targetClass;
    private static Method targetMethod;

    public static void applyFloat(Object thisObject, float value) {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;

            if (tempMethod == null) {
                String className = StringResolver.resolve("61813");
                String methodName = StringResolver.resolve("61814");
                try {
                    tempClass = ReflectionUtils.forName(className);
                    // The class is cached before the method lookup, so a later lookup failure
                    // leaves targetMethod null and the next call retries.
                    targetClass = tempClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = new Class[]{float.class};
                try {
                    tempMethod = ReflectionUtils.getMethod(tempClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclasses
                    Class nextClass = tempClass;
                    while (true) {
                        try {
                            tempMethod = ReflectionUtils.findDeclaredMethod(nextClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException nsme) {
                            nextClass = nextClass.getSuperclass();
                        }
                    }
                }
                // Makes a non-public method found by the fallback callable; the cache is filled
                // only after this succeeds.
                tempMethod.setAccessible(true);
                targetMethod = tempMethod;
            }
            // Autoboxing wraps e.g. 1.5f as Float 1.5, which invoke unwraps for the float
            // parameter.
            Object[] args = new Object[]{value};
            try {
                tempMethod.invoke(thisObject, args);
            } catch (InvocationTargetException e) {
                // Rethrowing the cause surfaces the target's own exception instead of the
                // reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
