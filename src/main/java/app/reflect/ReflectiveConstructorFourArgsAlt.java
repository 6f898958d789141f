/*
 * Creates, through reflection, an instance through a four-parameter constructor and returns it as
 * zzpm. On the first call StringResolver supplies the class name and four parameter-type names;
 * the constructor is then found among those declared by the class, made accessible and cached.
 * Later calls construct directly. Any exception, including one thrown by the constructor, is
 * rethrown unchanged.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpm;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveConstructorFourArgsAlt {
    private static Class cachedClass = null;
    /**
     * A non-null value is the only thing that lets a call skip the lookup.
     */
    private static Constructor cachedConstructor = null;

    public static zzpm newInstanceFourArgsAlt(Object first, Object second, Object third, Object fourth) {
        try {
            Class cached = ReflectiveConstructorFourArgsAlt.cachedClass;
            Constructor con = ReflectiveConstructorFourArgsAlt.cachedConstructor;
            if (con == null) {
                String className = StringResolver.resolve("51810");
                Class cls;
                try {
                    // Stores the looked-up class in the cache and the local together.
                    cls = ReflectiveConstructorFourArgsAlt.cachedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // A missing target class becomes NoClassDefFoundError; a missing parameter
                    // class escapes as ClassNotFoundException.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Only constructors declared by this class are searched, and the four types must
                // match in order or NoSuchMethodException is thrown.
                con = cls.getDeclaredConstructor(new Class[]{ReflectionUtils.forName(StringResolver.resolve("51811")), ReflectionUtils.forName(StringResolver.resolve("51812")), ReflectionUtils.forName(StringResolver.resolve("51813")), ReflectionUtils.forName(StringResolver.resolve("51814"))});
                // Needed when the matching constructor is not public.
                con.setAccessible(true);
                ReflectiveConstructorFourArgsAlt.cachedConstructor = con;
            }
            try {
                // The result of the constructor call is cast to zzpm.
                return (zzpm) con.newInstance(new Object[]{first, second, third, fourth});
            } catch (InvocationTargetException e) {
                // Callers receive the constructor's own exception, not the wrapper.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
