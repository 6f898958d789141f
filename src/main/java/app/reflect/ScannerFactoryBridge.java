/*
 * Creates a zzia by reflectively calling the no-argument constructor of a class whose name
 * StringResolver supplies. The first call loads the class, finds its declared constructor, makes
 * it accessible and caches it in a static field. Every later call only calls newInstance.
 * Failures, checked ones included, reach the caller unchanged through rethrow, so the method
 * declares no throws clause.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzia;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScannerFactoryBridge {
    private static Class<?> cachedClass;
    private static Constructor<?> cachedConstructor;

    public static zzia createScanner() {
        try {
            Class<?> clazz = cachedClass;
            Constructor<?> ctor = cachedConstructor;
            Object result;

            // Only a successful lookup sets cachedConstructor; after a failure the next call
            // repeats the lookup.
            if (ctor == null) {
                String cls = StringResolver.resolve("51303");

                try {
                    clazz = ReflectionUtils.forName(cls);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // getDeclaredConstructor finds non-public constructors too, and setAccessible lets
                // newInstance call one.
                ctor = clazz.getDeclaredConstructor();
                ctor.setAccessible(true);
                cachedConstructor = ctor;
            }

            Object[] args = new Object[0];
            try {
                result = ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                // An exception thrown by the constructor body is unwrapped so the caller sees the
                // original.
                throw e.getCause();
            }

            return (zzia) result;
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw never runs; it only ends the path for the
            // compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
