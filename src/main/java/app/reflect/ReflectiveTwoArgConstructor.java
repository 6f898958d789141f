/*
 * Creates an instance of a class named by StringResolver.resolve through a two-parameter
 * constructor and returns it cast to zzpv. The class and both parameter types are loaded by name
 * on first use. The Constructor is made accessible and cached in a static field, so later calls
 * only run newInstance. Every Throwable is caught and rethrown unchanged through sneakyThrow, so
 * what is thrown need not be among the exceptions listed in the throws clause.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpv;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveTwoArgConstructor {

    private static Class targetClass;
    /**
     * Null until the first lookup; once set, it is reused by every later call.
     */
    private static Constructor targetConstructor;

    public static zzpv createPair(Object arg0, Object arg1) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        Object r;
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveTwoArgConstructor.targetClass;
            Constructor targetConstructor = ReflectiveTwoArgConstructor.targetConstructor;

            if (targetConstructor == null) {
                String className = StringResolver.resolve("52409");
                Class clazz;
                try {
                    clazz = ReflectionUtils.forName(className);
                    ReflectiveTwoArgConstructor.targetClass = clazz;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    // A missing target class becomes NoClassDefFoundError with the same message.
                    throw new NoClassDefFoundError(message);
                }
                // The parameter types are loaded outside the handler above, so a missing one
                // propagates as ClassNotFoundException. Only constructors declared on this class
                // are searched, and the types must match in the given order.
                Constructor declaredConstructor = clazz.getDeclaredConstructor(
                        ReflectionUtils.forName(StringResolver.resolve("52410")),
                        ReflectionUtils.forName(StringResolver.resolve("52411"))
                );
                declaredConstructor.setAccessible(true);
                targetConstructor = declaredConstructor;
                ReflectiveTwoArgConstructor.targetConstructor = targetConstructor; // Publish to field
            }
            try {
                // arg0 and arg1 are passed in the same order as the parameter types above.
                r = targetConstructor.newInstance(new Object[] {
                        arg0,
                        arg1
                });
            } catch (InvocationTargetException cause) {
                // Rethrows the exception raised by the constructor itself.
                throw cause.getCause();
            }
            return (zzpv) r;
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
