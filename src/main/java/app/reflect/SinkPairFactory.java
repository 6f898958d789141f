/*
 * Obtains an okio Sink by reflectively calling a two-parameter method on a class named by a
 * StringResolver key. The first call resolves the class, the method name and two parameter types.
 * It tries a public lookup, falls back to climbing superclasses for a declared method, then opens
 * the method and caches it with the class. Later calls skip resolution and only invoke. Failures
 * at any step propagate unwrapped through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.Sink;

public class SinkPairFactory {
    private static Class targetClass;
    private static Method targetMethod;

    public static Sink newSinkPair(Object outputStream, Object digest) {
        try {
            // Loaded from the cache before the null check, so cached calls reuse the stored class
            // as the invoke receiver.
            Class cls = SinkPairFactory.targetClass;
            Method method = SinkPairFactory.targetMethod;
            if (method == null) {
                final String className = StringResolver.resolve("68880");
                final String methodName = StringResolver.resolve("68881");
                try {
                    cls = ReflectionUtils.forName(className);
                    SinkPairFactory.targetClass = cls;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // Both parameter types are resolved outside the inner try, so a missing one leaves
                // as ClassNotFoundException through the outer catch.
                final Class[] params = { ReflectionUtils.forName(StringResolver.resolve("68882")), ReflectionUtils.forName(StringResolver.resolve("68883")) };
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
                            // Moves up one level per miss, so a declared method on an ancestor is
                            // still found.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                SinkPairFactory.targetMethod = method;
            }
            try {
                // The class object goes in the receiver slot; outputStream and digest must match
                // the two resolved parameter types in that order.
                return (Sink) method.invoke(cls, new Object[] { outputStream, digest });
            }
            catch (InvocationTargetException ex) {
                // Exposes the target's own exception rather than the reflection wrapper.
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
