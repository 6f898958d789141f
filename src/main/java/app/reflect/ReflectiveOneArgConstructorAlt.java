/*
 * Creates an instance of a class named by StringResolver.resolve and returns it cast to zzpk. It
 * uses a constructor taking one argument whose type is also loaded by name. The Constructor is
 * looked up on first use, made accessible and stored in a static field, so later calls go directly
 * to newInstance. Failures of lookup or construction are rethrown unchecked through sneakyThrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpk;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveOneArgConstructorAlt {

    private static Class targetClass;
    /**
     * Null until the first lookup; once set, the lookup block is skipped.
     */
    private static Constructor targetConstructor;

    public static zzpk createFromObjectAlt(Object arg0) {
        Object r;
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveOneArgConstructorAlt.targetClass;
            Constructor targetConstructor = ReflectiveOneArgConstructorAlt.targetConstructor;

            if (targetConstructor == null) {
                String className = StringResolver.resolve("52671");
                Class clazz;
                try {
                    clazz = ReflectionUtils.forName(className);
                    ReflectiveOneArgConstructorAlt.targetClass = clazz;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    // A missing target class becomes NoClassDefFoundError carrying the same
                    // message.
                    throw new NoClassDefFoundError(message);
                }
                // Only constructors declared directly on this class are considered. A missing
                // parameter type propagates as ClassNotFoundException, because this call is
                // outside the handler above.
                Constructor declaredConstructor = clazz.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("52672")));
                // Suppresses access checks so a non-public constructor can be called.
                declaredConstructor.setAccessible(true);
                targetConstructor = declaredConstructor;
                ReflectiveOneArgConstructorAlt.targetConstructor = targetConstructor; // Publish to field
            }
            try {
                r = targetConstructor.newInstance(new Object[] {
                        arg0
                });
            } catch (InvocationTargetException cause) {
                // Rethrows the exception raised inside the constructor itself.
                throw cause.getCause();
            }
            return (zzpk) r;
        } catch (Throwable t) {
            sneakyThrow(t);
            // Unreachable, since sneakyThrow always throws.
            return null;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The erased cast throws the original throwable unchanged.
        throw (T) exception;
    }
}
