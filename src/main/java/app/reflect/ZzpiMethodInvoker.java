/*
 * Calls a no-argument method on a given object and returns its result as zzpi. Names are resolved
 * and the method is looked up, made accessible and cached statically only on the first call; later
 * calls just invoke. Every Throwable, including the target's exception unwrapped from
 * InvocationTargetException, passes through sneakyThrow, so checked exceptions escape undeclared.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzpi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Invoker for method to get zzpi from an object
public class ZzpiMethodInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzpi invokeZzpi(Object obj) throws IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("50695");
                String methodName = StringResolver.resolve("50696");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[]{ };

                try {
                    // If there is no public match, the loop checks declared methods of the
                    // resolved class and then of each superclass in turn until the method is
                    // found, so inherited non-public methods are reached.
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
                return (zzpi) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased and unchecked, so the throwable keeps its type. Returning
        // RuntimeException only lets the caller write throw.
        throw (T) t;
    }
}
