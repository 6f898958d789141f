/*
 * Creates LottieResult instances through a reflectively located one-argument constructor. The
 * first call resolves the class name and the parameter type name via StringResolver and loads both
 * with ReflectionUtils. It then opens and caches the declared constructor, and subsequent calls
 * reuse it directly. Exceptions from the lookup or from the constructor reach the caller
 * undeclared.
 */
package app.reflect;

import com.airbnb.lottie.LottieResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LottieResultFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static LottieResult create(Object value) {
        try {
            Class<?> currentClass = cachedClass;
            Constructor currentConstructor = cachedConstructor;

            if (currentConstructor == null) {
                String className = StringResolver.resolve("40418");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    currentClass = targetClass;
                    cachedClass = currentClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // This parameter type load is outside the try that maps ClassNotFoundException to
                // NoClassDefFoundError, so that checked exception escapes unchanged here.
                Class<?>[] parameterTypes = new Class<?>[]{
                        ReflectionUtils.forName(StringResolver.resolve("40419"))
                };

                currentConstructor = targetClass.getDeclaredConstructor(parameterTypes);

                currentConstructor.setAccessible(true);
                cachedConstructor = currentConstructor;
            }

            // value must be null or an instance of the resolved parameter type, or newInstance
            // throws IllegalArgumentException.
            Object[] args = new Object[]{
                    value
            };

            try {
                Object instance = currentConstructor.newInstance(args);
                return (LottieResult) instance;
            } catch (InvocationTargetException e) {
                // Unwraps the constructor's exception so the caller sees it directly.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type serves only the throw at the call site.
        throw (T) thrown;
    }

}
