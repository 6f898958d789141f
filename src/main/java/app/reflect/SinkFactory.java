/*
 * Obtains an okio Sink by reflectively calling a one-argument method, using a class, name and
 * parameter type resolved from StringResolver keys. The first call loads the class, then tries a
 * public lookup and, failing that, a climb through superclasses for a declared method. The method
 * is made accessible and cached with the class in static fields, so later calls go straight to
 * invoke. Every failure is rethrown unwrapped through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.Sink;

public class SinkFactory {
    private static Class targetClass;
    private static Method targetMethod;

    public static Sink newSink(final Object o) {
        try {
            // Both cached values are read up front; they are replaced below only while the method
            // is still unset.
            Class cls = SinkFactory.targetClass;
            Method method = SinkFactory.targetMethod;
            if (method == null) {
                final String className = StringResolver.resolve("68792");
                final String methodName = StringResolver.resolve("68793");
                try {
                    cls = ReflectionUtils.forName(className);
                    SinkFactory.targetClass = cls;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // This forName is outside the inner try, so a missing parameter type surfaces as
                // ClassNotFoundException rather than NoClassDefFoundError.
                final Class[] params = { ReflectionUtils.forName(StringResolver.resolve("68794")) };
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
                            // One level higher per miss; on the first call cls ends as the class
                            // that actually declares the method.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                SinkFactory.targetMethod = method;
            }
            try {
                // The class object is passed as the receiver argument; o is the single argument
                // and must fit the resolved parameter type.
                return (Sink) method.invoke(cls, new Object[] { o });
            }
            catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erased cast: the throwable keeps its runtime type and the throw site needs no throws
        // clause.
        throw (T) thrown;
    }
}
