/*
 * Calls a method that takes a long and a byte on a target object through reflection, with the
 * class and method names supplied by StringResolver keys. On the first call the Method is resolved
 * by searching public methods, then declared methods up the superclass chain, using the primitive
 * types long and byte as the signature. It is then made accessible and cached. The public entry
 * point declares no exceptions, yet any Throwable from lookup or invocation leaves through
 * sneakyThrow unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongByteSetter {

    private static Class<?> cachedClass;
    /**
     * Null until resolution succeeds; afterward the lookup branch is skipped on every call.
     */
    private static Method cachedMethod;

    public static void setLongByte(Object target, long first, byte second) {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("39944");
                String methodName = StringResolver.resolve("39945");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The signature uses primitive classes, so only a method whose parameters are
                // exactly long then byte qualifies.
                Class<?>[] parameterTypes = new Class<?>[2];
                parameterTypes[0] = long.class;
                parameterTypes[1] = byte.class;
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException ignored) {
                    // Fall back to declared methods, walking up the class hierarchy until found.
                    while (true) {
                        try {
                            // Each miss moves to the superclass, so a declared method on an
                            // ancestor is found at the first level that has one.
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored1) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                // Allows invoking a method that is not public.
                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] parameters = new Object[2];
            // invoke takes an Object array, so the primitives are boxed here; reflection unboxes
            // them to match the long and byte parameters.
            parameters[0] = Long.valueOf(first);
            parameters[1] = Byte.valueOf(second);
            try {
                // Any return value is discarded.
                method.invoke(target, parameters);
            } catch (InvocationTargetException e) {
                // Rethrows the cause so the caller sees the target method's own exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // Lets checked exceptions escape a method that declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast does no runtime check; the original throwable is thrown as-is.
        throw (T) thrown;
    }

}
