/*
 * Builds a zzkc by calling the no-argument declared constructor of a class whose name comes from
 * StringResolver. The constructor is found and made accessible once, then kept in a static field,
 * so later calls only instantiate. Any failure, including one thrown inside the constructor,
 * reaches the caller unchanged through sneakyThrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzkc;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DefaultModelFactory {
    private static Class cachedClass;
    private static Constructor cachedConstructor;
    public static zzkc createDefaultModel() {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("67267"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // getDeclaredConstructor also finds non-public constructors, and setAccessible
                // then lets newInstance call them.
                constructor = clazz.getDeclaredConstructor(new Class[0]);
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            Object[] args = new Object[0];
            try {
                // The resolved class must be zzkc or a subtype of it, or this cast throws
                // ClassCastException.
                return (zzkc) constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Rethrows the constructor's own exception instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
