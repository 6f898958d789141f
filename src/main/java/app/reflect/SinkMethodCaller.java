/*
 * Calls a one-argument method on a given instance through reflection and returns the result as an
 * okio Sink. On the first call, the class, method name and parameter type come from StringResolver
 * keys. The method is found by a public lookup or, failing that, by climbing superclasses for a
 * declared one. It is then made accessible and cached with the class in static fields; the else
 * branch reuses that pair. Any exception, from lookup or from the target, is rethrown unwrapped
 * via sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.Sink;

public class SinkMethodCaller {
    private static Class targetClass;
    private static Method targetMethod;

    public static Sink callSink(final Object instance, final Object arg) {
        try {
            Class cls;
            Method method;
            // The method field alone selects the lookup path; a failed lookup leaves it null, so
            // the next call tries again.
            if (SinkMethodCaller.targetMethod == null) {
                final String className = StringResolver.resolve("68981");
                final String methodName = StringResolver.resolve("68982");
                try {
                    cls = ReflectionUtils.forName(className);
                    SinkMethodCaller.targetClass = cls;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // A single parameter type, so invoke below must supply exactly one argument.
                final Class[] params = { ReflectionUtils.forName(StringResolver.resolve("68983")) };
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
                            // Each failed search moves one class up the hierarchy and tries again
                            // with the same name and parameter types.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                SinkMethodCaller.targetMethod = method;
            }
            else {
                cls = SinkMethodCaller.targetClass;
                method = SinkMethodCaller.targetMethod;
            }
            try {
                // Unlike the static-style factories, the supplied instance is the receiver and arg
                // is the sole argument.
                return (Sink) method.invoke(instance, new Object[] { arg });
            }
            catch (InvocationTargetException ex) {
                // Callers receive the target's own exception, not the InvocationTargetException
                // wrapper.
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
