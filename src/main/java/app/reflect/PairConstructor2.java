/*
 * Creates a zznu from two values by invoking, through reflection, a two-parameter constructor of a
 * class named via StringResolver. Both parameter types are also loaded by name on the first call.
 * The resolved constructor is then kept in a static field for reuse.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zznu;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PairConstructor2 {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    /**
     * The catch below rethrows any Throwable through sneakyThrow, so exceptions not listed in this
     * throws clause can also escape.
     */
    public static zznu createPair(final Object first, final Object second) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            final Class knownClass = PairConstructor2.cachedClass;
            Constructor cachedConstructor = PairConstructor2.cachedConstructor;
            if (cachedConstructor == null) {
                final String className = StringResolver.resolve("53015");
                Class cachedClass;
                try {
                    cachedClass = PairConstructor2.cachedClass = ReflectionUtils.forName(className);
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                cachedConstructor = cachedClass.getDeclaredConstructor(new Class[] { ReflectionUtils.forName(StringResolver.resolve("53016")), ReflectionUtils.forName(StringResolver.resolve("53017")) });
                cachedConstructor.setAccessible(true);
                PairConstructor2.cachedConstructor = cachedConstructor;
            }
            try {
                // first and second go to the constructor in the order of the two parameter types.
                // Each must be assignable to its type, or newInstance throws
                // IllegalArgumentException.
                return (zznu) cachedConstructor.newInstance(new Object[] { first, second });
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
