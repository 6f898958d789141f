/*
 * Produces an okio Source by reflectively calling a two-parameter method whose class, name and
 * parameter types come from StringResolver keys. The first call loads the class, tries a public
 * lookup, and otherwise climbs the superclasses for a declared method. It then makes the method
 * accessible and stores it, with the class, in static fields. Later calls read those fields and go
 * straight to invoke. Any throwable, including one raised by the target, reaches the caller
 * unchanged through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.Source;

public class SourceMethodCaller {
    private static Class targetClass;
    private static Method targetMethod;

    public static Source callSource(final Object first, final Object second) {
        try {
            // Taken from the cache before the check; overwritten only on the first, resolving
            // call.
            Class cls = SourceMethodCaller.targetClass;
            Method method = SourceMethodCaller.targetMethod;
            if (method == null) {
                final String className = StringResolver.resolve("69028");
                final String methodName = StringResolver.resolve("69029");
                try {
                    cls = ReflectionUtils.forName(className);
                    SourceMethodCaller.targetClass = cls;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // Two parameter types in order; the first and second arguments to invoke must
                // match them position by position.
                final Class[] params = { ReflectionUtils.forName(StringResolver.resolve("69030")), ReflectionUtils.forName(StringResolver.resolve("69031")) };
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
                            // Repeats the declared-method search one superclass higher after each
                            // miss.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                SourceMethodCaller.targetMethod = method;
            }
            try {
                // The class object occupies the receiver slot; the two caller arguments follow in
                // order.
                return (Source) method.invoke(cls, new Object[] { first, second });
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
        // At runtime the erased cast does nothing, so the caught throwable is thrown as is, even
        // if it is a checked exception.
        throw (T) thrown;
    }
}
