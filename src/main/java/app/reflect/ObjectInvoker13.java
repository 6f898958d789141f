/*
 * Calls a three-argument method, found by reflection on a class named through StringResolver, and
 * returns whatever it returns. On the first call the class, the method name and all three
 * parameter types are resolved from strings, and the method is looked up and made accessible.
 * Class and method are then cached in static fields for later calls. Exceptions from the target
 * reach the caller unwrapped and undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectInvoker13 {

    /**
     * Set before the method lookup, so it stays set even if that lookup fails.
     */
    private static Class<?> cachedClass = null;
    /**
     * Null until a lookup finishes; while it is null, every call redoes the whole lookup.
     */
    private static Method cachedMethod = null;

    public static Object invokeObjectStatic(Object p0, Object p1, Object p2) {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("54521");
                String methodName = StringResolver.resolve("54522");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String p0n = StringResolver.resolve("54523");
    // A ClassNotFoundException here is not caught locally; the outer catch rethrows it as is,
    // unlike the class lookup above, which becomes NoClassDefFoundError.
    Class<?> p0c = ReflectionUtils.forName(p0n);
                String p1n = StringResolver.resolve("54524");
    Class<?> p1c = ReflectionUtils.forName(p1n);
                String p2n = StringResolver.resolve("54525");
    Class<?> p2c = ReflectionUtils.forName(p2n);
                // The order must match the target's parameter list, since lookup matches the types
                // by position.
                Class<?>[] paramTypes = new Class<?>[]{p0c, p1c, p2c};
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // walk up superclass chain
                    while (true) {
                        // Retries on the class and then on each superclass in turn until one
                        // declares a match, leaving clazz pointing at that ancestor.
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException inner) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }

            // Passed without conversion; an argument that does not fit its parameter type makes
            // Method.invoke throw IllegalArgumentException.
            final Object[] finalConvertedArgs = {p0, p1, p2};

            try {
                // The Class object stands in as receiver, which Method.invoke ignores for a static
                // method.
                return method.invoke(clazz, finalConvertedArgs);
            } catch (InvocationTargetException e) {
                // Surfaces the method's own exception rather than the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure removes the cast, so the throwable escapes unchanged.
        throw (T) thrown;
    }
}
