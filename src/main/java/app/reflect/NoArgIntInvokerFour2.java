/*
 * Returns an int produced by a no-argument method invoked reflectively on the given instance,
 * where both the class and method names come from StringResolver. The lookup runs only while the
 * static Method cache is null: it resolves the class, tries getMethod, falls back to declared
 * methods, and enables access. After that, each call is a single invoke plus unboxing, and all
 * errors flow out through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Calls a method looked up by reflection on first use and cached afterwards.
public class NoArgIntInvokerFour2 {
    /**
     * Acts as the cache; it stays null until one complete, successful lookup stores the accessible
     * Method.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static int readIntValue(Object instance) {
        try {
            Method m = targetMethod;
            final Class cls = targetClass;
            if (m == null) {
                final String className = StringResolver.resolve("61273");
                final String methodName = StringResolver.resolve("61274");
                Class<?> clazz;
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException ex) {
                    // The NoClassDefFoundError is itself caught by the outer handler and passes
                    // through rethrowUnchecked as it is.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class<?>[] paramTypes = new Class<?>[0];
                try {
                    m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to the declared methods, walking up the class hierarchy.
                    Class<?> curr = clazz;
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(curr, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            curr = curr.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                targetMethod = m;
            }
            // No arguments are passed, matching the empty parameter types used in the lookup.
            Object[] invokeArgs = new Object[0];
            try {
                Object result = m.invoke(instance, invokeArgs);
                // Unboxing needs an Integer result; for example, a returned Integer 5 yields 5,
                // and any other type throws ClassCastException.
                return (Integer) result;
            } catch (InvocationTargetException e) {
                // Gives callers the exception the target raised rather than
                // InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is inferred as unchecked, the compiler accepts this cast, and the throwable
        // leaves with its real type.
        throw (T) thrown;
    }
}
