/*
 * Creates a zznn through a reflectively found constructor taking one parameter loaded by name and
 * a primitive long. The class and that type come from StringResolver keys on the first call, and
 * the opened constructor is cached for later calls. All failures reach the caller through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zznn;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCtorLongArg {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zznn createInstance(Object context, long value) {
        try {
            Class cls = cachedClass;
            Constructor ctor = cachedConstructor;

            if (ctor == null) {
                String className = StringResolver.resolve("52277");

                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Long.TYPE is primitive long, so a constructor declaring a Long parameter would
                // not match.
                Class<?>[] parameterTypes = new Class[] {
                        ReflectionUtils.forName(StringResolver.resolve("52278")),
                        Long.TYPE
                };

                // Only this class's own declared constructors are searched. A miss throws
                // NoSuchMethodException and leaves the cache empty for a retry.
                ctor = cls.getDeclaredConstructor(parameterTypes);
                ctor.setAccessible(true);
                cachedConstructor = ctor;
            }

            // value is autoboxed to Long, for example 5L becomes Long 5, and newInstance unboxes
            // it for the primitive parameter.
            Object[] initargs = { context, value };

            try {
                Object instance = ctor.newInstance(initargs);
                return (zznn) instance;
            } catch (InvocationTargetException e) {
                // Unwraps the constructor's own exception.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged.
        throw (T) thrown;
    }
}
