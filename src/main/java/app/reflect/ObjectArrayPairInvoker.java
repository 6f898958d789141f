/*
 * Invokes a one-argument method on the target and returns its Object array result. On the first
 * call it reads the owner class, method name and parameter type from StringResolver keys, finds
 * and opens the Method, and caches it in static fields for later calls. Failures of any kind,
 * checked or not, are rethrown unchanged without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectArrayPairInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static Object[] invokeObjectArrayWithArg(Object target, Object arg) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;
            // A null cache means the lookup has not completed. The Method is stored only after it
            // is found and made accessible.
            if (method == null) {
                String className = StringResolver.resolve("51379");
                String methodName = StringResolver.resolve("51380");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    // Wraps the missing owner class in an Error that keeps its message.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // A missing parameter type is not converted here; its ClassNotFoundException
                // leaves through sneakyThrow as it is.
                Class[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("51381")) };
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // not public: search declared methods up the class hierarchy
                    Class scan = cls;
                    // The scan uses its own variable, so cls and the cached class stay the loaded
                    // class while the scan climbs. Example: a miss on C moves scan to C's parent.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(scan, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            scan = scan.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            try {
                Object[] args = new Object[] { arg };
                // The single argument must match the resolved parameter type or invoke throws
                // IllegalArgumentException. A null return passes through as null.
                return (Object[]) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrows the target's own exception rather than the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape undeclared; the return type
        // exists only for throw sneakyThrow(t).
        throw (T) thrown;
    }
}
