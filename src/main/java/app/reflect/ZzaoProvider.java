/*
 * Returns a zzao by calling a no-argument method by reflection; StringResolver supplies the class
 * and method names. On the first call it loads the class and tries getMethod, then walks declared
 * methods up the superclass chain until one matches. It makes that method accessible and caches it
 * for later calls. Failures propagate through throws Throwable, and the target's own exception is
 * unwrapped from InvocationTargetException before it is rethrown.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzao;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Gets zzao object using reflection.
 */
public class ZzaoProvider {

    private static Class targetClass;
    /**
     * A null value is what forces the lookup; once set, later calls skip it.
     */
    private static Method targetMethod;

    public static zzao getZzao() throws Throwable {
        Class c = targetClass;
        Method m = targetMethod;
        if (m == null) {
            String className = StringResolver.resolve("67918");
            String methodName = StringResolver.resolve("67919");
            try {
                c = ReflectionUtils.forName(className);
                targetClass = c;
            } catch (ClassNotFoundException unused) {
                throw new NoClassDefFoundError(unused.getMessage());
            }
            // Empty, so only a no-argument method is found.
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
            // Set before caching, so the stored Method is ready for repeated calls to a non-public
            // target.
            m.setAccessible(true);
            targetMethod = m;
        }
        final Object[] methodArgs = {};
        Object obj = null;
        try {
            // The Class object as receiver limits this to a static target.
            obj = m.invoke(c, methodArgs); // Can throw IllegalAccessException, IllegalArgumentException.
        } catch (InvocationTargetException exception) {
            throw exception.getCause();
        }
        // Null is returned unchanged; another type throws ClassCastException.
        zzao rtn = (zzao) obj;
        return rtn;
    }
}
