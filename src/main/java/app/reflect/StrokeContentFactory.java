/*
 * Creates StrokeContent objects by calling a declared three-argument constructor through
 * reflection. On the first call the target class and its three parameter classes, named by
 * StringResolver keys, are loaded. The constructor matching them in order is then fetched, made
 * accessible and kept in a static field. Each later call only packs the arguments and invokes the
 * cached constructor. Whatever goes wrong is rethrown as the original Throwable through
 * sneakyThrow, regardless of the declared throws clause.
 */
package app.reflect;

import com.airbnb.lottie.animation.content.StrokeContent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings("unchecked")
public class StrokeContentFactory {

    private static Class<?> cachedClass;
    /**
     * Non-null only after a complete resolution; it gates the lookup block.
     */
    private static Constructor<?> cachedConstructor;

    public static StrokeContent createStrokeContent(Object first, Object second, Object third)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
        try {
            Class<?> clazz = cachedClass;
            Constructor<?> constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("40959");
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // Only the target class gets this conversion; parameter class loading failures
                    // below leave as plain ClassNotFoundException.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Inherited constructors are not considered; the exact three-type parameter list
                // must be declared on clazz.
                constructor = clazz.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("40960")),
                        ReflectionUtils.forName(StringResolver.resolve("40961")),
                        ReflectionUtils.forName(StringResolver.resolve("40962")));

                // Allows calling the constructor even when it is not public.
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }

            Object[] parameters = new Object[3];
            parameters[0] = first;
            parameters[1] = second;
            parameters[2] = third;
            try {
                // The arguments must line up in order with the three parameter types loaded above,
                // or newInstance throws IllegalArgumentException.
                return (StrokeContent) constructor.newInstance(parameters);
            } catch (InvocationTargetException e) {
                // Surfaces the exception from the constructor body instead of the reflective
                // wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // Forwards any Throwable unchanged, including checked exceptions that the throws
            // clause does not list.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased and performs no runtime check.
        throw (T) thrown;
    }

}
