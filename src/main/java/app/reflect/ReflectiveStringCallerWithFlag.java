package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method whose parameters are two resolved types and a primitive boolean, and returns the
 * result as a String.
 */
public class ReflectiveStringCallerWithFlag {

    private static Method cachedMethod;
    private static Class cachedClass;

    /**
     * Looks up and caches the static method on first use,
     * then invokes it with the given arguments.
     */
    public static String invokeForStringWithFlag(
        Object target,
        Object arg1,
        boolean arg2
    ) {
        try {
            // Serves only as the invoke receiver. On later calls it holds the named class, not
            // necessarily the class where the method was found.
            Class clazz = cachedClass;
            Method method = cachedMethod;

            if (method == null) {
                // Resolve and cache the Method once (searches the hierarchy if needed)
                final String className = StringResolver.resolve("38184");
                final String methodName = StringResolver.resolve("38185");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The order must match the declared parameters and the argument array below. If a
                // type is missing, ClassNotFoundException is thrown here, outside the
                // NoClassDefFoundError wrap.
                final Class[] parameterTypes = {
                    ReflectionUtils.forName(StringResolver.resolve("38186")),
                    ReflectionUtils.forName(StringResolver.resolve("38187")),
                    boolean.class
                };
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(
                                clazz,
                                methodName,
                                parameterTypes
                            );
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Each miss moves one level up, so the receiver passed to invoke ends
                            // up as the declaring ancestor.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }

            final Object result;
            try {
                // Method.invoke ignores the receiver for a static method. arg2 is boxed into the
                // array and unboxed to match boolean.class.
                result = method.invoke(
                    clazz,
                    new Object[] {target, arg1, arg2}
                );
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (String) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
