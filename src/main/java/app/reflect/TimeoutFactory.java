/*
 * Creates an okio Timeout through a no-argument constructor found by reflection on a class named
 * by a StringResolver key. The first call loads the class, fetches the declared constructor, makes
 * it accessible and caches both in static fields. Later calls only call newInstance. Exceptions
 * from lookup or construction propagate unwrapped through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.Timeout;

public class TimeoutFactory {
    private static Class targetClass;
    private static Constructor targetConstructor;

    public static Timeout newTimeout() {
        try {
            Class cls;
            Constructor declaredConstructor;
            // A null constructor field is the first-call signal; the class field is assigned just
            // before it.
            if (TimeoutFactory.targetConstructor == null) {
                final String className = StringResolver.resolve("68845");
                try {
                    cls = (TimeoutFactory.targetClass = ReflectionUtils.forName(className));
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // An empty type array selects the declared no-argument constructor of this exact
                // class, whatever its visibility.
                declaredConstructor = cls.getDeclaredConstructor(new Class[0]);
                declaredConstructor.setAccessible(true);
                TimeoutFactory.targetConstructor = declaredConstructor;
            }
            else {
                cls = TimeoutFactory.targetClass;
                declaredConstructor = TimeoutFactory.targetConstructor;
            }
            try {
                // An empty argument array matches the empty parameter list above.
                return (Timeout)declaredConstructor.newInstance(new Object[0]);
            }
            catch (InvocationTargetException ex) {
                // Unwraps a constructor failure so the caller sees its real cause.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
