/*
 * Creates an instance of a class named by StringResolver.resolve through a one-parameter
 * constructor and returns it cast to zzpj. Both the class and the constructor's parameter type are
 * loaded by name on first use. The Constructor is then made accessible and cached in a static
 * field, so later calls only run newInstance. Any Throwable is rethrown unchecked through
 * sneakyThrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpj;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveOneArgConstructor {

    private static Class targetClass;
    /**
     * Null until the first lookup; once set, it is reused unchanged by every later call.
     */
    private static Constructor targetConstructor;

    public static zzpj createFromObject(Object arg0) {
        Object r;
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveOneArgConstructor.targetClass;
            Constructor targetConstructor = ReflectiveOneArgConstructor.targetConstructor;

            if (targetConstructor == null) {
                String className = StringResolver.resolve("52637");
                Class clazz;
                try {
                    clazz = ReflectionUtils.forName(className);
                    ReflectiveOneArgConstructor.targetClass = clazz;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    // A missing target class becomes NoClassDefFoundError carrying the same
                    // message.
                    throw new NoClassDefFoundError(message);
                }
                // The parameter type is loaded outside the ClassNotFoundException handler, so a
                // missing one propagates as ClassNotFoundException. Only constructors declared on
                // this class are searched.
                Constructor declaredConstructor = clazz.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("52638")));
                // Lets newInstance run the constructor even if it is not public.
                declaredConstructor.setAccessible(true);
                targetConstructor = declaredConstructor;
                ReflectiveOneArgConstructor.targetConstructor = targetConstructor; // Publish to field
            }
            try {
                r = targetConstructor.newInstance(new Object[] {
                        arg0
                });
            } catch (InvocationTargetException cause) {
                // The constructor's own exception is rethrown in place of
                // InvocationTargetException.
                throw cause.getCause();
            }
            return (zzpj) r;
        } catch (Throwable t) {
            sneakyThrow(t);
            // Unreachable, since sneakyThrow always throws.
            return null;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) exception;
    }
}
