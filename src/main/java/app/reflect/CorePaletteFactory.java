/*
 * Creates a CorePalette through reflection by calling a constructor that takes an int and a
 * boolean, on a class whose name StringResolver supplies. The first call loads the class, finds
 * the constructor, makes it accessible and stores it in static fields. Later calls skip that
 * lookup and only box the two arguments and invoke.
 */
package app.reflect;

import com.google.android.material.color.utilities.CorePalette;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CorePaletteFactory {

    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static CorePalette newCorePalette(int value, boolean flag) throws Throwable {
        Class cls = cachedClass;
        Constructor constructor = cachedConstructor;
        // The lookup runs only while no constructor is cached. If it throws, cachedConstructor
        // stays null and the next call tries again.
        if (constructor == null) {
            String className = StringResolver.resolve("60015");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            constructor = cls.getDeclaredConstructor(new Class[]{int.class, boolean.class});
            // getDeclaredConstructor can return a non-public constructor, and setAccessible lets
            // newInstance call it.
            constructor.setAccessible(true);
            cachedConstructor = constructor;
        }
        Object[] ctorArgs = new Object[]{value, Boolean.valueOf(flag)};
        try {
            return (CorePalette) constructor.newInstance(ctorArgs);
        } catch (InvocationTargetException ex) {
            // Rethrows the constructor's own exception, so callers see it rather than the
            // reflective wrapper.
            throw ex.getCause();
        }
    }
}
