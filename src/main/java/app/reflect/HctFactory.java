/*
 * Creates an Hct through reflection by calling a one-int constructor on a class whose name
 * StringResolver supplies. The first call finds the constructor, makes it accessible and caches it
 * with the class in static fields. Later calls just box the int and invoke.
 */
package app.reflect;

import com.google.android.material.color.utilities.Hct;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class HctFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static Hct newHct(int value) throws Throwable {
        Class cls = cachedClass;
        Constructor constructor = cachedConstructor;
        // A null cached constructor triggers the lookup. It stays null if lookup throws, so the
        // next call retries.
        if (constructor == null) {
            String className = StringResolver.resolve("60082");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            constructor = cls.getDeclaredConstructor(new Class[]{int.class});
            // This allows newInstance to call the declared constructor even when it is not public.
            constructor.setAccessible(true);
            cachedConstructor = constructor;
        }
        Object[] ctorArgs = new Object[]{value};
        try {
            return (Hct) constructor.newInstance(ctorArgs);
        } catch (InvocationTargetException ex) {
            // Passes on the constructor's own exception instead of the reflective wrapper.
            throw ex.getCause();
        }
    }
}
