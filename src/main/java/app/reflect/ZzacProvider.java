/*
 * Returns a zzac by calling a no-argument method by reflection; StringResolver supplies the class
 * and method names. The first call resolves the class and tries ReflectionUtils.getMethod, then a
 * declared-method search up the superclass chain. It makes the method accessible and stores it in
 * targetMethod, so later calls reuse it. Failures reach the caller through the throws Throwable
 * clause, with the target's own exception unwrapped from InvocationTargetException.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzac;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Gets zzac object using reflection.
 */
public class ZzacProvider {

    private static Class targetClass;
    private static Method targetMethod;

    public static zzac getZzac() throws Throwable {
        Class c = targetClass;
        Method m = targetMethod;
        if (m == null) {
            String className = StringResolver.resolve("67792");
            String methodName = StringResolver.resolve("67793");
            try {
                c = ReflectionUtils.forName(className);
                targetClass = c;
            } catch (ClassNotFoundException unused) {
                throw new NoClassDefFoundError(unused.getMessage());
            }
            // An empty parameter array, so only a no-argument method matches.
            final Class[] params = {};
            try {
                final Method method = ReflectionUtils.getMethod(c, methodName, params);
                m = method;
            } catch (NoSuchMethodException e) {
                // Climbs one superclass per miss until a declared match is found or another
                // exception escapes.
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
            // The Class receiver is ignored for a static target, and the empty array matches the
            // empty signature.
            obj = m.invoke(c, methodArgs); // Can throw IllegalAccessException, IllegalArgumentException.
        } catch (InvocationTargetException exception) {
            throw exception.getCause();
        }
        // A null result is returned as null; an object of another type throws ClassCastException.
        zzac rtn = (zzac) obj;
        return rtn;
    }
}
