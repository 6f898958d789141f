/*
 * Creates a VisibilityAnimatorProvider from a parameterless method reached by reflection on a
 * class named by StringResolver. The first call finds the method by a public lookup or by walking
 * declared methods up the superclass chain. It then makes the method accessible and stores it in
 * m, so later calls go straight to the invoke.
 */
package app.reflect;

import com.google.android.material.transition.VisibilityAnimatorProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * create VisibilityProvider .
 */
public class VisibilityProviderNoArgBridge {

    /**
     * Cached Method. It is assigned only after setAccessible, so a failed first call leaves it
     * null.
     */
    private static Method m;
    private static Class ic;

    public static VisibilityAnimatorProvider createVisibilityProviderInstance() throws Throwable {
        Method mc = m;
        Class cc = ic;
        if (mc == null) {
            String className = StringResolver.resolve("64008");
            String mName = StringResolver.resolve("64009");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // With no parameter types, only the no-argument form of the method is matched.
            Class[] params = new Class[]{};
            try {
                mc = ReflectionUtils.getMethod(cc, mName, params);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        mc = ReflectionUtils.findDeclaredMethod(cc, mName, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                        // Moves to the superclass whenever cc does not declare the method itself.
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
            // An empty argument array matches the no-argument method, and the receiver cc is
            // ignored for a static target.
            ret = mc.invoke(cc, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The cast throws ClassCastException if the method returns a different type.
        return (VisibilityAnimatorProvider) ret;
    }
}
