/*
 * Calls a one-argument method, found by reflection, on the given receiver and returns its result
 * as a Task. On the first call the class, method name and parameter type come from StringResolver
 * keys, and the Method is located, made accessible and cached statically. Later calls only invoke
 * it.
 */
package app.reflect;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TaskInvoker8 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static Task invokeTask(Object receiver, Object parameter) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;

            // Lookup repeats until a Method is cached. A failure midway leaves cachedMethod null,
            // so the next call starts again.
            if (method == null) {
                String className = StringResolver.resolve("52317");
                String methodName = StringResolver.resolve("52318");

                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter type is loaded by name. If that load fails, the
                // ClassNotFoundException passes through rethrow unconverted.
                Class<?>[] parameterTypes = new Class[] {
                        ReflectionUtils.forName(StringResolver.resolve("52319"))
                };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Walks up from the loaded class, checking each class's declared methods for
                    // this name and signature.
                    Class<?> search = cls;
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(search, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException nsme) {
                            search = search.getSuperclass();
                        }
                    }
                }

                // Opens access so a non-public match can be invoked.
                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = {
                    parameter
            };

            try {
                Object result = method.invoke(receiver, args);
                // A null result is returned as null; a non-Task result throws ClassCastException.
                return (Task) result;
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
        // The cast to T is erased, so the throwable is thrown as itself and no value is ever
        // returned.
        throw (T) thrown;
    }
}
