/*
 * Creates a new RecognitionOptions through a zero-argument constructor found by reflection. The
 * class name comes from a StringResolver key, and the Constructor is cached in a static field
 * after the first call. Every call builds a fresh object. Any exception, including one thrown by
 * the constructor, is rethrown unchanged via sneakyThrow.
 */
package app.reflect;

import com.google.android.libraries.barhopper.RecognitionOptions;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class OptionsFactory {

    private static Class cachedClass;

    private static Constructor cachedConstructor;

    public static RecognitionOptions newRecognitionOptions() {
        try {
            Class localClass = cachedClass;
            Constructor localConstructor = cachedConstructor;

            if (localConstructor == null) {
                String className = StringResolver.resolve("68167");

                try {
                    // Cached even if the constructor lookup below fails.
                    localClass = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Only a zero-parameter constructor declared on this exact class matches; there is
                // no superclass search. A miss throws NoSuchMethodException, which is rethrown.
                localConstructor = localClass.getDeclaredConstructor();
                // Allows a non-public constructor to be used.
                localConstructor.setAccessible(true);
                cachedConstructor = localConstructor;

            }

            Object instance = null;

            // An empty argument list, matching the zero-parameter constructor.
            Object[] args = new Object[] {  };

            try {
                instance = localConstructor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Exposes the constructor's own exception.
                throw e.getCause();
            }

            // The cast fails with ClassCastException if the loaded class is not a
            // RecognitionOptions.
            return (RecognitionOptions) instance;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The erased cast lets any throwable pass undeclared.
        throw (T) throwable;
    }
}
