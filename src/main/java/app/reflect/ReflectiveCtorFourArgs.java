/*
 * Creates a zznl by reflectively calling a four-parameter constructor of a class named by a
 * StringResolver key. The first call loads the class and its four parameter types, then obtains,
 * opens and caches the constructor. Later calls just pass the four arguments to newInstance.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zznl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCtorFourArgs {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static zznl createScanState(Object arg1, Object arg2, Object arg3, Object arg4) {
        try {
            Class cls = cachedClass;
            Constructor ctor = cachedConstructor;

            if (ctor == null) {
                String className = StringResolver.resolve("52170");

                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Types are loaded in argument order. arg1 through arg4 must match them position
                // by position, or newInstance throws IllegalArgumentException.
                Class<?>[] parameterTypes = new Class[] {
                        ReflectionUtils.forName(StringResolver.resolve("52171")),
                        ReflectionUtils.forName(StringResolver.resolve("52172")),
                        ReflectionUtils.forName(StringResolver.resolve("52173")),
                        ReflectionUtils.forName(StringResolver.resolve("52174"))
                };

                // Only constructors declared by this class itself are searched. A miss throws
                // NoSuchMethodException, which reaches the caller through rethrow, and leaves
                // cachedConstructor null so the next call retries.
                ctor = cls.getDeclaredConstructor(parameterTypes);
                // Lets a non-public constructor be called.
                ctor.setAccessible(true);
                cachedConstructor = ctor;
            }

            Object[] initargs = { arg1, arg2, arg3, arg4 };

            try {
                Object instance = ctor.newInstance(initargs);
                return (zznl) instance;
            } catch (InvocationTargetException e) {
                // Exceptions thrown inside the constructor are unwrapped so callers see them
                // directly.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable propagate unchanged without a throws clause.
        throw (T) thrown;
    }
}
