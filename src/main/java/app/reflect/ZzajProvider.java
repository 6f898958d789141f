/*
 * Returns a zzaj by calling a no-argument method by reflection; StringResolver supplies the class
 * and method names. The first call loads the class, looks the method up publicly and, failing
 * that, among declared methods from that class upward. It makes the method accessible and caches
 * it in targetMethod, so later calls skip the lookup. Every failure reaches the caller through
 * throws Throwable, and an exception raised by the target arrives unwrapped.
 */
package app.reflect;

import com.google.photos.vision.barhopper.zzaj;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Gets zzaj object using reflection.
 */
public class ZzajProvider {

    /**
     * Stores the class first loaded, not a superclass reached by the search.
     */
    private static Class targetClass;
    private static Method targetMethod;

    public static zzaj getZzaj() throws Throwable {
        Class c = targetClass;
        Method m = targetMethod;
        if (m == null) {
            String className = StringResolver.resolve("67877");
            String methodName = StringResolver.resolve("67878");
            try {
                c = ReflectionUtils.forName(className);
                targetClass = c;
            } catch (ClassNotFoundException unused) {
                throw new NoClassDefFoundError(unused.getMessage());
            }
            // No parameter types, so only a no-argument method can match.
            final Class[] params = {};
            try {
                final Method method = ReflectionUtils.getMethod(c, methodName, params);
                m = method;
            } catch (NoSuchMethodException e) {
                // Each NoSuchMethodException moves to the superclass; only a match or a different
                // exception ends the loop.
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
            // The Class is passed as receiver, which invoke ignores only when the target is
            // static.
            obj = m.invoke(c, methodArgs); // Can throw IllegalAccessException, IllegalArgumentException.
        } catch (InvocationTargetException exception) {
            throw exception.getCause();
        }
        // A null return stays null; a result of another type throws ClassCastException.
        zzaj rtn = (zzaj) obj;
        return rtn;
    }
}
