/*
 * Returns a zzag by calling a no-argument method by reflection; StringResolver supplies the class
 * and method names. When targetMethod is still null, the call loads the class and finds the
 * method, trying a public lookup and then declared methods up the superclass chain. It marks the
 * method accessible and caches it for later calls. Checked exceptions are declared through throws
 * Throwable, and an exception from the target surfaces unwrapped from InvocationTargetException.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzag;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzagProvider {

    private static Class targetClass;
    /**
     * Null until a lookup succeeds; if loading succeeds but the lookup fails, targetClass is set
     * while this stays null.
     */
    private static Method targetMethod;

    public static zzag getZzag() throws Throwable {
        Class c = targetClass;
        Method m = targetMethod;
        if (m == null) {
            String className = StringResolver.resolve("67833");
            String methodName = StringResolver.resolve("67834");
            try {
                c = ReflectionUtils.forName(className);
                targetClass = c;
            } catch (ClassNotFoundException unused) {
                throw new NoClassDefFoundError(unused.getMessage());
            }
            // Empty, so the lookup accepts only a method with no parameters.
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
            // Applied before caching, so later calls invoke a non-public target without access
            // checks.
            m.setAccessible(true);
            targetMethod = m;
        }
        final Object[] methodArgs = {};
        Object obj = null;
        try {
            // Works only for a static method, since the Class object stands in as the ignored
            // receiver.
            obj = m.invoke(c, methodArgs); // Can throw IllegalAccessException, IllegalArgumentException.
        } catch (InvocationTargetException exception) {
            throw exception.getCause();
        }
        // Null passes through as null; any other type throws ClassCastException.
        zzag rtn = (zzag) obj;
        return rtn;
    }
}
