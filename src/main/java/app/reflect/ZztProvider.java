/*
 * Returns a zzt by calling a no-argument method by reflection; StringResolver supplies the class
 * and method names. The first call loads the class and finds the method by public lookup or by a
 * declared search up the superclass chain. It makes the method accessible and caches it, so later
 * calls only invoke. Errors reach the caller through throws Throwable, with the target's exception
 * unwrapped from InvocationTargetException.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzt;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZztProvider {

    private static Class targetClass;
    /**
     * Null until a lookup succeeds; this null check alone decides whether to search again.
     */
    private static Method targetMethod;

    public static zzt getZzt() throws Throwable {
        Class c = targetClass;
        Method m = targetMethod;
        if (m == null) {
            String className = StringResolver.resolve("67684");
            String methodName = StringResolver.resolve("67685");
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
                // Climbs the hierarchy one class per miss until a declared match is found or
                // another exception escapes.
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
            // Needs a static target, as the Class object stands in for the ignored receiver;
            // IllegalAccessException and IllegalArgumentException pass through the throws clause.
            obj = m.invoke(c, methodArgs);
        } catch (InvocationTargetException exception) {
            throw exception.getCause();
        }
        // A null result is returned as null; a mismatched type throws ClassCastException.
        zzt rtn = (zzt) obj;
        return rtn;
    }
}
