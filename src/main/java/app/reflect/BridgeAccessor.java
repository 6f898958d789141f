/*
 * Fetches a Capacitor Bridge from the target by reflectively calling a no-argument method whose
 * class and name are resolved through StringResolver. The first call does the lookup: a public
 * search first, then declared methods walked up the superclasses. It then makes the Method
 * accessible and stores it in a static field. Later calls only invoke it, and any throwable goes
 * back to the caller through rethrow unchanged.
 */
package app.reflect;

import com.getcapacitor.Bridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BridgeAccessor {

    /**
     * Written as soon as the class loads by name, before the method search. It can therefore be
     * set even if that search later fails.
     */
    private static Class clazz;
    private static Method method;

    public static com.getcapacitor.Bridge readBridge(Object target) {
        try {
            Class clazz = BridgeAccessor.clazz;
            Method method = BridgeAccessor.method;

            // A null cached Method is the only thing that triggers resolution. After one
            // successful run, every call skips straight to invoke.
            if (method == null) {

                String className = StringResolver.resolve("71711");
                String METHOD_NAME = StringResolver.resolve("71712");

                try {
                    clazz = ReflectionUtils.forName(className);
                    BridgeAccessor.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    // Converts the checked ClassNotFoundException into an error with the same
                    // message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Public lookup first, then declared methods up the class hierarchy
                try {
                    method = ReflectionUtils.getMethod(clazz, METHOD_NAME);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, METHOD_NAME);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            // Climbs one level per failed declared-method search until a class
                            // declares the method.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);

                BridgeAccessor.method = method;
            }

            try {
                // The result is cast to Bridge, so a target method returning another type fails
                // here with ClassCastException.
                return (com.getcapacitor.Bridge)method.invoke(target);
            } catch (InvocationTargetException e) {
                // Unwraps the exception thrown by the invoked method.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the given throwable with its type hidden from checked-exception analysis. Callers
        // use throw rethrow(...) only so that the compiler sees the path end.
        throw (T) thrown;
    }

}
