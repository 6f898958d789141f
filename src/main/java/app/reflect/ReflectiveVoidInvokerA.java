/*
 * Calls a no-parameter method, located by reflection, on a caller-supplied object for its side
 * effect only. The first call resolves the class and method names from StringResolver keys, looks
 * for a public method and then for declared ones up the hierarchy, and caches the accessible
 * Method. Later calls only invoke it on the object they pass. Any throwable, including one from
 * the target, leaves unchanged, so more than the declared IllegalAccessException can reach the
 * caller.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidInvokerA {
    /**
     * Class loaded during the first lookup. It is stored before the method search, so it can be
     * set while targetMethod is still null.
     */
    private static Class<?> targetClass;
    /**
     * Shared by every call once set. A null value makes the next call repeat the lookup.
     */
    private static Method targetMethod;

    // Invokes the resolved no-argument method on the provided object, unwrapping
    // InvocationTargetException and rethrowing every throwable unchecked.
    public static void invokeVoidA(Object obj) throws IllegalAccessException {
        try {
            Class<?> cls = ReflectiveVoidInvokerA.targetClass;
            Method m = ReflectiveVoidInvokerA.targetMethod;

            // Initialize target Method if not already cached
            if (m == null) {
                String className = StringResolver.resolve("67975");
                String methodName = StringResolver.resolve("67976");
                try {
                    cls = ReflectionUtils.forName(className);
                    ReflectiveVoidInvokerA.targetClass = cls;
                } catch (ClassNotFoundException e) {
                    // A missing class becomes NoClassDefFoundError, which the catch-all passes on
                    // as it is.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // An empty type array means only the overload that takes no arguments can match.
                Class<?>[] paramTypes = new Class[0];
                try {
                    m = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fallback: search declared methods up the class hierarchy
                    Class<?> klass = cls;
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(klass, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            klass = klass.getSuperclass();
                        }
                    }
                }
                // Allows a non-public declared match to be called. It is done before the Method is
                // cached, so later calls skip it.
                m.setAccessible(true);
                ReflectiveVoidInvokerA.targetMethod = m;
            }

            Object[] args = new Object[0];
            try {
                // obj is the receiver. For an instance method, a null obj makes Method.invoke
                // throw NullPointerException.
                m.invoke(obj, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw throwWithoutSignature(throwable);
        }
    }

    // Rethrows any throwable without declaring it; the RuntimeException return type only lets callers write "throw".
    private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
