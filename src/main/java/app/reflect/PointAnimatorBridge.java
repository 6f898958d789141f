/*
 * Creates an Animator by calling, through reflection, a method that takes an object and two floats
 * on a class named through StringResolver. The first call resolves the class, the method name and
 * the first parameter type. It then finds the method (a public lookup first, then declared methods
 * up the superclass chain), makes it accessible and caches it in m. Any throwable is rethrown
 * unchecked, so callers need no throws clause.
 */
package app.reflect;

import android.animation.Animator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**桥接模式 构造animator
 */
public class PointAnimatorBridge {

    /**
     * Cached Method. It is null until a full lookup finishes, and a failed lookup leaves it null.
     */
    private static Method m;
    private static Class ic;

    public static Animator createPointAnimator(
            Object arg0, float arg1, float arg2
    ) {
        try {
            Method mc = m;
            Class cc = ic;
            if (mc == null) {
                String className = StringResolver.resolve("64151");
                String mName = StringResolver.resolve("64152");
                try {
                    ic = cc = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String pClass = StringResolver.resolve("64153");
                // The parameter array must match the target signature exactly, and float.class is
                // the primitive type, not Float.
                Class[] params = new Class[]{ReflectionUtils.forName(pClass), float.class, float.class};
                try {
                    mc = ReflectionUtils.getMethod(cc, mName, params);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            mc = ReflectionUtils.findDeclaredMethod(cc, mName, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                            cc = cc.getSuperclass();
                        }
                    }
                }
                mc.setAccessible(true);
                m = mc;
            }
            Object ret;
            // arg1 and arg2 are autoboxed to Float here, and Method.invoke unboxes them for the
            // float parameters.
            Object[] args = new Object[]{arg0, arg1, arg2};
            try {
                ret = mc.invoke(cc, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (Animator) ret;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The unchecked cast to T, inferred as RuntimeException, lets checked throwables get past
        // the compiler without a declaration.
        throw (T) e;
    }

}
