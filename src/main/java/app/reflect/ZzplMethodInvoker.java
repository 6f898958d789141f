/*
 * Calls a no-argument method on a given object and returns its result cast to zzpl. While the
 * cached Method is null, the call resolves the class and method names, finds the method and caches
 * it with access enabled; afterwards it only invokes. Every Throwable, including the target's own
 * exception unwrapped from InvocationTargetException, is rethrown through sneakyThrow without
 * being declared.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Invoker for method to get zzpl from an object
public class ZzplMethodInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzpl invokeZzpl(Object obj) throws IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("50802");
                String methodName = StringResolver.resolve("50803");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[]{ };

                try {
                    // After a failed public lookup, declared methods are searched from the
                    // resolved class upward, one superclass per miss, so a non-public method
                    // inherited from a parent is still found.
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
                return (zzpl) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The unchecked cast lets t be thrown unchanged. The RuntimeException return type only
        // lets callers write throw.
        throw (T) t;
    }
}
