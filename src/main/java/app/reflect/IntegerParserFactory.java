/*
 * Builds a new IntegerParser by calling, through reflection, the no-argument constructor of a
 * class named by a StringResolver key. The constructor is found and made accessible once, then
 * cached in a static field, so each later call just creates the instance.
 */
package app.reflect;

import com.airbnb.lottie.parser.IntegerParser;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntegerParserFactory {
    private static Class targetClass;
    private static Constructor cachedConstructor;

    public static IntegerParser newIntegerParser() {
        try {
            Class cls = targetClass;
            Constructor ctor = cachedConstructor;
            if (ctor == null) {
                String key = StringResolver.resolve("40181");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                ctor = cls.getDeclaredConstructor();
                ctor.setAccessible(true);
                // Cached only after setAccessible, so a failed call leaves the cache empty and the
                // next call repeats the lookup.
                cachedConstructor = ctor;
            }
            Object[] argsArr = {};
            try {
                // If the resolved class is not an IntegerParser, this cast fails with
                // ClassCastException.
                return ((IntegerParser) ctor.newInstance(argsArr));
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
