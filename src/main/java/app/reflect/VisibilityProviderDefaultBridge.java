/*
 * Produces a VisibilityAnimatorProvider by invoking a parameterless method that is found by
 * reflection. The class and method names are resolved through StringResolver on the first call.
 * The method is then looked up publicly or, failing that, among declared methods up the superclass
 * chain. It is made accessible and cached in m, so later calls only invoke it.
 */
package app.reflect;

import com.google.android.material.transition.VisibilityAnimatorProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * create VisibilityProvider.
 */
public class VisibilityProviderDefaultBridge {

    /**
     * Holds the resolved Method after the first successful lookup, otherwise null.
     */
    private static Method m;
    private static Class ic;

    public static VisibilityAnimatorProvider createDefaultVisibilityProvider() throws Throwable {
        Method mc = m;
        Class cc = ic;
        if (mc == null) {
            String cs = StringResolver.resolve("64117");
            String mn = StringResolver.resolve("64118");
            try {
                ic = cc = ReflectionUtils.forName(cs);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // An empty parameter array restricts the lookup to the no-argument overload.
            Class[] params = new Class[]{};
            try {
                mc = ReflectionUtils.getMethod(cc, mn, params);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        mc = ReflectionUtils.findDeclaredMethod(cc, mn, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                        // Each NoSuchMethodException moves the search one level up the hierarchy.
                        cc = cc.getSuperclass();
                    }
                }
            }
            mc.setAccessible(true);
            // Cached last, so an exception earlier in the lookup leaves m null and the next call
            // starts again.
            m = mc;
        }
        Object ret;
        Object[] args = new Object[]{};
        try {
            ret = mc.invoke(cc, args);
        } catch (InvocationTargetException e) {
            // The invoked method's exception is rethrown directly, unwrapped from
            // InvocationTargetException.
            throw e.getCause();
        }
        return (VisibilityAnimatorProvider) ret;
    }
}
