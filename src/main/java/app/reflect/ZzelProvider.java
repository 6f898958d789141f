/*
 * Returns a zzel by calling a no-argument method by reflection; StringResolver supplies the class
 * and method names. The first call loads the class, finds the method with getMethod or with a
 * declared search up the superclass chain, makes it accessible and caches it. Later calls reuse
 * the cached method. Errors reach the caller through throws Throwable, and the target's own
 * exception is unwrapped from InvocationTargetException.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Gets zzel object using reflection.
 */
public class ZzelProvider {

    private static Class targetClass;
    /**
     * Null until a lookup succeeds; the check below runs the lookup while it stays null.
     */
    private static Method targetMethod;

    public static zzel getZzel() throws Throwable {
        Class c = targetClass;
        Method m = targetMethod;
        if (m == null) {
            String className = StringResolver.resolve("68074");
            String methodName = StringResolver.resolve("68075");
            try {
                c = ReflectionUtils.forName(className);
                targetClass = c;
            } catch (ClassNotFoundException unused) {
                throw new NoClassDefFoundError(unused.getMessage());
            }
            final Class[] params = {};
            try {
                final Method method = ReflectionUtils.getMethod(c, methodName, params);
                m = method;
            } catch (NoSuchMethodException e) {
                // Moves up one superclass per miss; only a match or an exception other than
                // NoSuchMethodException stops it.
                while (true) {
                    try {
                        final Method method = ReflectionUtils.findDeclaredMethod(c, methodName, params);
                        m = method;
                        break;
                    } catch (NoSuchMethodException e2) {
                        c = c.getSuperclass(); // Go to superclass and try again.
                    }
                }
            }
            m.setAccessible(true);
            targetMethod = m;
        }
        final Object[] methodArgs = {};
        Object obj = null;
        try {
            // Any IllegalAccessException or IllegalArgumentException from invoke propagates
            // through the throws clause; the Class receiver is ignored only for a static target.
            obj = m.invoke(c, methodArgs);
        } catch (InvocationTargetException exception) {
            throw exception.getCause();
        }
        // A null result is returned as null; an object of another type throws ClassCastException.
        zzel rtn = (zzel) obj;
        return rtn;
    }
}
