/*
 * Creates an MlKitException through a two-parameter declared constructor, taking an object and an
 * int code; the class name comes from StringResolver. The constructor is resolved once and cached
 * in static fields, so each later call only builds the argument array and instantiates. Errors of
 * any kind pass out undeclared through sneakyThrow.
 */
package app.reflect;

import com.google.mlkit.common.MlKitException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class MlKitExceptionFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;
    public static MlKitException createMlKitException(Object message, int code) {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("67008"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The first parameter type is itself loaded by name, and Integer.TYPE matches a
                // primitive int parameter, not Integer. A failure to load the parameter type
                // escapes as ClassNotFoundException, not NoClassDefFoundError.
                constructor = clazz.getDeclaredConstructor(
                    ReflectionUtils.forName(StringResolver.resolve("67009")),
                    Integer.TYPE
                );
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            // code is autoboxed to Integer here, and newInstance unboxes it back to int for the
            // constructor.
            Object[] args = new Object[]{message, code};
            try {
                return (MlKitException) constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Surfaces the constructor's own exception rather than InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException, so checked exceptions escape without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
