/*
 * Obtains an Executor by reflectively calling a no-argument method of a class named by a
 * StringResolver key. The Method is found once, made accessible and cached. Each call then invokes
 * it with an empty argument list and casts the result to Executor.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ExecutorLookup {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static Executor fetchExecutor() {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;

            if (m == null) {
                String className = StringResolver.resolve("52136");
                String methodName = StringResolver.resolve("52137");

                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // An empty signature, so only a method taking no arguments matches.
                Class<?>[] parameterTypes = new Class<?>[0];

                try {
                    m = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // This walk moves cls itself up the superclass chain, so on the first call cls
                    // may end at the declaring superclass while cachedClass keeps the class first
                    // loaded.
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(cls, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            cls = cls.getSuperclass();
                        }
                    }
                }

                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = new Object[0];

            try {
                // The class object is passed as the receiver. Method.invoke ignores the receiver
                // for a static method, so the call relies on the resolved method being static.
                Object result = m.invoke(cls, args);
                // A null result is returned as null; any non-Executor result throws
                // ClassCastException.
                return (Executor) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // All failures, including the unwrapped cause, leave unchanged through rethrow.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
