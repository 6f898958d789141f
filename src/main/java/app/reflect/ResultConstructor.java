/*
 * Wraps a value in a zznk by running a one-parameter constructor that is reached only through
 * reflection. The class and the parameter type are named by StringResolver keys. The constructor
 * is looked up and made accessible once, then cached in a static field.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zznk;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ResultConstructor {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zznk wrapResult(final Object value) {
        try {
            final Class knownClass = ResultConstructor.cachedClass;
            Constructor cachedConstructor = ResultConstructor.cachedConstructor;
            if (cachedConstructor == null) {
                final String className = StringResolver.resolve("51330");
                Class cachedClass;
                try {
                    cachedClass = ResultConstructor.cachedClass = ReflectionUtils.forName(className);
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                cachedConstructor = cachedClass.getDeclaredConstructor(new Class[] { ReflectionUtils.forName(StringResolver.resolve("51331")) });
                // setAccessible allows a non-public constructor to be called from this package.
                cachedConstructor.setAccessible(true);
                ResultConstructor.cachedConstructor = cachedConstructor;
            }
            try {
                // A value that does not fit the parameter type makes newInstance throw
                // IllegalArgumentException, which is rethrown through sneakyThrow like any other
                // failure.
                return (zznk) cachedConstructor.newInstance(new Object[] { value });
            }
            catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
