/*
 * Returns an Animator produced by a method that takes an object plus three floats, reached by
 * reflection on a class named through StringResolver. The first call resolves the names and the
 * object parameter type, and finds the method directly or else among declared methods of the class
 * and its superclasses. It then makes the method accessible and stores it in m for reuse.
 */
package app.reflect;

import android.animation.Animator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * create animator。
 */
public class TripleAnimatorBridge {

    /**
     * Cached Method. A failure during the first lookup leaves it null, so the next call retries.
     */
    private static Method m;
    private static Class ic;

    public static Animator createTripleAnimator(
            Object arg0, float arg1, float arg2, float arg3
    ) throws Throwable {
        Method mc = m;
        Class cc = ic;
        if (mc == null) {
            String className = StringResolver.resolve("64225");
            String mName = StringResolver.resolve("64226");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            String cName = StringResolver.resolve("64227");
            // The lookup needs exact types: the resolved class first, then three primitive float
            // parameters.
            Class[] params = new Class[]{ReflectionUtils.forName(cName), float.class, float.class, float.class};
            try {
                mc = ReflectionUtils.getMethod(cc, mName, params);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        mc = ReflectionUtils.findDeclaredMethod(cc, mName, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                        // If the method is not declared on cc, the search continues on its
                        // superclass.
                        cc = cc.getSuperclass();
                    }
                }
            }
            mc.setAccessible(true);
            m = mc;
        }
        Object ret;
        Object[] args = new Object[]{arg0, arg1, arg2, arg3};
        try {
            // Method.invoke ignores the receiver cc when the target is static.
            ret = mc.invoke(cc, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The cast fails with ClassCastException if the method returns something other than an
        // Animator.
        return (Animator) ret;
    }

}
