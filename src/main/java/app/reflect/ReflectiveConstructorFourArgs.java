/*
 * Creates, through reflection, an instance through a four-parameter constructor and returns it as
 * zzpl. The first call takes the class name and the four parameter-type names from StringResolver,
 * looks them up, finds the declared constructor, makes it accessible and caches it in a static
 * field. Later calls construct directly. Exceptions from the lookup or from the constructor are
 * rethrown unchanged.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveConstructorFourArgs {
    private static Class cachedClass = null;
    /**
     * Null until the first lookup completes; only then do calls skip resolution.
     */
    private static Constructor cachedConstructor = null;

    public static zzpl newInstanceFourArgs(Object first, Object second, Object third, Object fourth) {
        try {
            Class cached = ReflectiveConstructorFourArgs.cachedClass;
            Constructor con = ReflectiveConstructorFourArgs.cachedConstructor;
            if (con == null) {
                String className = StringResolver.resolve("53261");
                Class cls;
                try {
                    // The chained assignment caches the class and assigns the local in one step.
                    cls = ReflectiveConstructorFourArgs.cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // getDeclaredConstructor only considers constructors of this class itself, so no
                // superclass walk is needed; a mismatch throws NoSuchMethodException.
                con = cls.getDeclaredConstructor(new Class[]{ReflectionUtils.forName(StringResolver.resolve("53262")), ReflectionUtils.forName(StringResolver.resolve("53263")), ReflectionUtils.forName(StringResolver.resolve("53264")), ReflectionUtils.forName(StringResolver.resolve("53265"))});
                // Allows calling a constructor that is not public.
                con.setAccessible(true);
                ReflectiveConstructorFourArgs.cachedConstructor = con;
            }
            try {
                // The four arguments must fit the declared parameter types in order.
                return (zzpl) con.newInstance(new Object[]{first, second, third, fourth});
            } catch (InvocationTargetException e) {
                // Unwraps so callers see the constructor's own exception.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
