/*
 * Creates a new zzn through the no-argument constructor of a class whose name comes from
 * StringResolver. The first call loads the class, fetches its declared no-argument constructor,
 * makes it accessible and caches it; later calls only instantiate. Exceptions from the constructor
 * are unwrapped, and any failure is rethrown without a throws clause through sneakyThrow.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzn;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Create zzn object using reflection.
 */
public class ZznFactory {

    private static Class targetClass;
    /**
     * Null until the first successful lookup; the class is cached first, so a failed lookup leaves
     * targetClass set while this stays null.
     */
    private static Constructor targetConstructor;

    public static zzn newZzn() {
        try {
            Class c = targetClass;
            Constructor ctor = targetConstructor;
            if (ctor == null) {
                String className = StringResolver.resolve("68184");
                try {
                    c = ReflectionUtils.forName(className);
                    targetClass = c;
                } catch (ClassNotFoundException unused) {
                    throw new NoClassDefFoundError(unused.getMessage());
                }
                // Considers only constructors declared on this class with no parameters; inherited
                // constructors are never searched.
                ctor = c.getDeclaredConstructor();
                // Needed so newInstance can call a non-public constructor.
                ctor.setAccessible(true);
                targetConstructor = ctor;
            }
            final Object[] ctorArgs = {};
            Object obj = null;
            try {
                obj = ctor.newInstance(ctorArgs); // Can throw InstantiationException, IllegalAccessException, IllegalArgumentException
            } catch (InvocationTargetException exception) {
                // Passes on the constructor's own exception rather than the reflective wrapper.
                throw exception.getCause();
            }
            final zzn rtn = (zzn) obj;
            return rtn;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
