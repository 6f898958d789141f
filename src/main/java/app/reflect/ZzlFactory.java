/*
 * Creates a new zzl through the no-argument constructor of a class whose name comes from
 * StringResolver. The first call loads the class, takes its declared no-argument constructor,
 * makes it accessible and caches it; later calls only call newInstance. The constructor's own
 * exception is unwrapped from InvocationTargetException, and all failures are rethrown undeclared
 * through sneakyThrow.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzlFactory {

    private static Class targetClass;
    /**
     * Null until getDeclaredConstructor succeeds; while it is null, the lookup runs again on every
     * call.
     */
    private static Constructor targetConstructor;

    public static zzl newZzl() {
        try {
            Class c = targetClass;
            Constructor ctor = targetConstructor;
            if (ctor == null) {
                String className = StringResolver.resolve("68032");
                try {
                    c = ReflectionUtils.forName(className);
                    targetClass = c;
                } catch (ClassNotFoundException unused) {
                    throw new NoClassDefFoundError(unused.getMessage());
                }
                // Looks only at constructors declared on this exact class, with no superclass
                // walk; a NoSuchMethodException leaves the cache null and is rethrown undeclared.
                ctor = c.getDeclaredConstructor();
                // Lets newInstance call a non-public constructor.
                ctor.setAccessible(true);
                targetConstructor = ctor;
            }
            final Object[] ctorArgs = {};
            Object obj = null;
            try {
                obj = ctor.newInstance(ctorArgs); //  Can throw InstantiationException, IllegalAccessException, IllegalArgumentException
            } catch (InvocationTargetException exception) {
                // The constructor's own exception reaches the caller instead of the reflective
                // wrapper.
                throw exception.getCause();
            }
            final zzl rtn = (zzl) obj;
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
