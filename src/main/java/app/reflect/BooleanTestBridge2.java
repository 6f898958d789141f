/*
 * Calls a parameterless instance method on the supplied object through reflection and hands back
 * its Boolean result. The class and method names come from StringResolver the first time through.
 * Once the method is found and made accessible it is kept in a static field, so later calls do
 * only the invoke. Exceptions, checked ones included, go to the caller unchanged by way of
 * rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanTestBridge2 {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static Boolean callBooleanTest(Object target) {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            Object result;

            // Only a completed lookup sets cachedMethod, so an earlier failure means this block
            // runs again on the next call.
            if (method == null) {
                String className = StringResolver.resolve("50721");
                String methodName = StringResolver.resolve("50722");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] params = new Class<?>[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, params);
                } catch (NoSuchMethodException ex) {
                    // Fall back to declared methods up the class hierarchy
                    Class<?> currentClass = clazz;
                    // If getMethod threw, the search tries the loaded class and then each
                    // superclass in turn with findDeclaredMethod, ending at the first that
                    // succeeds.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(currentClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                            currentClass = currentClass.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[0];
            try {
                // target must be an instance of the method's declaring class, since it is the
                // receiver of this call.
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwrapping the cause lets callers catch the method's own exception rather than
                // the reflection wrapper.
                throw e.getCause();
            }

            return (Boolean) result;
        } catch (Throwable thrown) {
            // rethrow always throws; the outer throw is there only so the compiler sees this path
            // end.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
