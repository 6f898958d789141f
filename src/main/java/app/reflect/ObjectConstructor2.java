/*
 * Builds a zznj by calling, through reflection, a one-parameter constructor of a class named via
 * StringResolver. The class and the constructor are found on the first call and cached in static
 * fields. Later calls only run newInstance with the given value.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zznj;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectConstructor2 {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zznj wrap(final Object value) {
        try {
            final Class knownClass = ObjectConstructor2.cachedClass;
            Constructor cachedConstructor = ObjectConstructor2.cachedConstructor;
            if (cachedConstructor == null) {
                final String className = StringResolver.resolve("50781");
                Class cachedClass;
                try {
                    cachedClass = ObjectConstructor2.cachedClass = ReflectionUtils.forName(className);
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // The parameter type is itself loaded by name, and getDeclaredConstructor must
                // match it exactly. A missing constructor is not searched for elsewhere; its
                // NoSuchMethodException escapes through sneakyThrow.
                cachedConstructor = cachedClass.getDeclaredConstructor(new Class[] { ReflectionUtils.forName(StringResolver.resolve("50782")) });
                cachedConstructor.setAccessible(true);
                ObjectConstructor2.cachedConstructor = cachedConstructor;
            }
            try {
                return (zznj) cachedConstructor.newInstance(new Object[] { value });
            }
            catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            // Exceptions from the constructor body arrive here already unwrapped and are rethrown
            // as they are.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
