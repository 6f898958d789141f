/*
 * Returns a zzy by calling a no-argument method by reflection; StringResolver supplies the class
 * and method names. On the first call the class is loaded and the method is found, by getMethod or
 * by a declared search up the superclass chain. The method is then made accessible and cached, and
 * later calls reuse it. Failures propagate through throws Throwable, and the target's own
 * exception is unwrapped from InvocationTargetException first.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Gets zzy object using reflection.
 */
public class ZzyProvider {

    private static Class targetClass;
    /**
     * Null until a lookup succeeds; if the class loads but the lookup fails, this stays null and
     * the next call searches again.
     */
    private static Method targetMethod;

    public static zzy getZzy() throws Throwable {
        Class c = targetClass;
        Method m = targetMethod;
        if (m == null) {
            String className = StringResolver.resolve("67758");
            String methodName = StringResolver.resolve("67759");
            try {
                c = ReflectionUtils.forName(className);
                targetClass = c;
            } catch (ClassNotFoundException unused) {
                throw new NoClassDefFoundError(unused.getMessage());
            }
            // Empty, so only a no-argument method is accepted.
            final Class[] params = {};
            try {
                final Method method = ReflectionUtils.getMethod(c, methodName, params);
                m = method;
            } catch (NoSuchMethodException e) {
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
            // Set before caching, so the stored Method works for a non-public target on later
            // calls.
            m.setAccessible(true);
            targetMethod = m;
        }
        final Object[] methodArgs = {};
        Object obj = null;
        try {
            // The Class object is the receiver, which invoke ignores only for a static target.
            obj = m.invoke(c, methodArgs); // Can throw IllegalAccessException, IllegalArgumentException.
        } catch (InvocationTargetException exception) {
            throw exception.getCause();
        }
        // A null result passes through as null; another type throws ClassCastException.
        zzy rtn = (zzy) obj;
        return rtn;
    }
}
