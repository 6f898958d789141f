/*
 * Obtains a FadeProvider by calling a no-argument method of a class named through StringResolver.
 * The first call resolves both names, finds the method (a public lookup first, then a walk over
 * declared methods) and makes it accessible. It then stores the method in m, and later calls go
 * straight to the invoke.
 */
package app.reflect;

import com.google.android.material.transition.FadeProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Looks up and calls a static factory method by reflection.
 *
 *@see FadeProvider
 */
public class FadeProviderMethodBridge {

    /**
     * Cached Method. It stays null until the lookup and setAccessible both succeed.
     */
    private static Method m;
    private static Class ic;

    /**
     *@return a FadeProvider
     */
    public static FadeProvider createFadeProvider() throws Throwable {
        Method mc = m;
        Class cc = ic;
        if (mc == null) {
            String className = StringResolver.resolve("63794");
            String mName = StringResolver.resolve("63795");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] params = new Class[]{};
            try {
                mc = ReflectionUtils.getMethod(cc, mName, params);
            } catch (NoSuchMethodException e) {
                // walk up the hierarchy until the declared method is found
                while (true) {
                    try {
                        mc = ReflectionUtils.findDeclaredMethod(cc, mName, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                        // Each miss moves cc one class up, so the search ends at the first class
                        // that declares the method.
                        cc = cc.getSuperclass();
                    }
                }
            }
            mc.setAccessible(true);
            m = mc;
        }
        Object ret;
        Object[] args = new Object[]{};
        try {
            // Method.invoke disregards the receiver cc when the target is static.
            ret = mc.invoke(cc, args);
        } catch (InvocationTargetException e) {
            // Rethrows the invoked method's own exception instead of InvocationTargetException.
            throw e.getCause();
        }
        return (FadeProvider) ret;

    }

}
