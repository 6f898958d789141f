/*
 * Creates a zzy through reflection by calling the no-argument constructor of a class whose name
 * StringResolver returns for a fixed key. The first call loads the class and looks up the
 * constructor, then caches both in static fields, so later calls go straight to newInstance.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class InstanceFactory2 {

    private static Class cachedClass;
    /**
     * A non-null cachedConstructor is the only sign that the lookup is done; cachedClass is set
     * earlier, so a failed lookup leaves it set and the next call resolves again.
     */
    private static Constructor cachedConstructor;

    public static zzy createInstance() {
        try {
            Class clazz = cachedClass;
            Constructor constructor = cachedConstructor;
            if (constructor == null) {
                String className = StringResolver.resolve("66874");
                try {
                    clazz = cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class<?>[] parameterTypes = new Class[0];
                // getDeclaredConstructor finds the constructor whatever its access level, and
                // setAccessible lets newInstance call it even when it is not public.
                constructor = clazz.getDeclaredConstructor(parameterTypes);
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            Object[] args = new Object[0];
            Object result;
            try {
                result = constructor.newInstance(args);
            } catch (InvocationTargetException e) {
                // Unwrapping makes the caller see the constructor's own exception rather than the
                // reflection wrapper.
                throw e.getCause();
            }
            return (zzy) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged and even
        // checked exceptions pass through; the RuntimeException return type lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }
}
