/*
 * Calls a no-argument method on a given object and returns the result cast to zzpf. Only the first
 * call, while the cached Method is null, resolves the names, finds the method and stores it with
 * access enabled. Every Throwable, including the target's own exception unwrapped from
 * InvocationTargetException, goes through sneakyThrow, so checked exceptions leave undeclared.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Invoker for method to get zzpf from an object
public class ZzpfMethodInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzpf invokeZzpf(Object obj) throws IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("50597");
                String methodName = StringResolver.resolve("50598");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[]{ };

                try {
                    // When the public lookup fails, declared methods are searched starting at the
                    // resolved class, moving to its superclass after each miss, so a non-public
                    // method defined in a parent is still found.
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            try {
                Object result = method.invoke(obj);
                return (zzpf) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The generic cast is unchecked at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) t;
    }
}
