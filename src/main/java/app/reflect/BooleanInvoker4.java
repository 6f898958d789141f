/*
 * Calls a no-argument method on the given object through reflection and returns its boolean
 * result. The first call resolves the class and method name from StringResolver keys, tries a
 * public lookup, and otherwise walks up the superclasses for a declared method. It then calls
 * setAccessible and caches the class and method in static fields; an else branch reloads them on
 * later calls. Failures, including exceptions thrown by the target, propagate unwrapped via
 * sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanInvoker4 {
    private static Class targetClass;
    private static Method targetMethod;

    public static boolean invokeBoolean(final Object instance) {
        try {
            Class cls;
            Method method;
            // Testing the field directly means the else branch below is the only path that reads
            // the cached pair.
            if (BooleanInvoker4.targetMethod == null) {
                final String className = StringResolver.resolve("68653");
                final String methodName = StringResolver.resolve("68654");
                try {
                    cls = ReflectionUtils.forName(className);
                    BooleanInvoker4.targetClass = cls;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // An empty parameter array selects the no-argument overload, matching the empty
                // argument array passed to invoke.
                final Class[] params = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(cls, methodName, params);
                }
                catch (NoSuchMethodException ex) {
                    // Walk up the class hierarchy until the method is declared
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, params);
                            break;
                        }
                        catch (NoSuchMethodException notDeclared) {
                            // Climbing stops at the first class that declares the method.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                BooleanInvoker4.targetMethod = method;
            }
            else {
                cls = BooleanInvoker4.targetClass;
                method = BooleanInvoker4.targetMethod;
            }
            try {
                // The passed object is the receiver, so it must be an instance of the resolved
                // class; the boxed result is unboxed by the cast.
                return (boolean)method.invoke(instance, new Object[0]);
            }
            catch (InvocationTargetException ex) {
                // Rethrowing the cause hides the InvocationTargetException layer from callers.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
