/*
 * Obtains a VisibilityAnimatorProvider by invoking, through reflection, a method that takes an int
 * and a boolean on a class named through StringResolver. The first call resolves both names and
 * finds the method, trying a public lookup and then declared methods up the superclass chain. It
 * then makes the method accessible and caches it in m for later calls.
 */
package app.reflect;

import com.google.android.material.transition.VisibilityAnimatorProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * reflect .
 */
public class VisibilityProviderModeBridge {

    /**
     * Null until a lookup completes, and tested on every call to decide whether to look up again.
     */
    private static Method m;
    private static Class ic;

    public static VisibilityAnimatorProvider createVisibilityProviderWithMode(int arg0, boolean arg1) throws Throwable {
        Method mc = m;
        Class cc = ic;
        if (mc == null) {
            String className = StringResolver.resolve("64081");
            String mName = StringResolver.resolve("64082");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Primitive int and boolean types are required, so a method declared with Integer or
            // Boolean would not match.
            Class[] params = new Class[]{int.class, boolean.class};
            try {
                mc = ReflectionUtils.getMethod(cc, mName, params);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        mc = ReflectionUtils.findDeclaredMethod(cc, mName, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                        // Each miss shifts the declared-method search to the next superclass.
                        cc = cc.getSuperclass();
                    }
                }
            }
            mc.setAccessible(true);
            m = mc;
        }
        Object ret;
        // arg0 and arg1 are boxed here and unboxed by Method.invoke to fit the primitive
        // parameters.
        Object[] args = new Object[]{arg0, arg1};
        try {
            ret = mc.invoke(cc, args);
        } catch (InvocationTargetException e) {
            // The method's own exception is thrown instead of InvocationTargetException.
            throw e.getCause();
        }
        return (VisibilityAnimatorProvider) ret;
    }

}
