/*
 * Creates a new DropShadowEffectParser by calling the no-argument constructor of a class named by
 * a StringResolver key. The constructor is looked up once, made accessible and cached in a static
 * field; later calls only create the instance.
 */
package app.reflect;

import com.airbnb.lottie.parser.DropShadowEffectParser;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DropShadowParserFactory {
    private static Class targetClass;
    private static Constructor cachedConstructor;

    public static DropShadowEffectParser newDropShadowParser() {
        try {
            Class cls = targetClass;
            Constructor ctor = cachedConstructor;
            if (ctor == null) {
                String key = StringResolver.resolve("40258");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // Throws NoSuchMethodException if the class has no no-argument constructor; that
                // exception reaches the caller through sneakyThrow and leaves the cache empty.
                ctor = cls.getDeclaredConstructor();
                ctor.setAccessible(true);
                cachedConstructor = ctor;
            }
            Object[] argsArr = {};
            try {
                // Exceptions from the constructor body arrive wrapped in InvocationTargetException
                // and are unwrapped below.
                return ((DropShadowEffectParser) ctor.newInstance(argsArr));
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
