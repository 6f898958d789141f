/*
 * Obtains an Animator by calling, through reflection, a method taking one object and three floats.
 * StringResolver names the class, the method and the object parameter's type. The first call finds
 * the method, trying a public lookup and then declared methods up the superclass chain. It then
 * makes the method accessible and caches it in m, and later calls invoke the cached method
 * directly.
 */
package app.reflect;

import android.animation.Animator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * reflect class create Animator.
 */
public class TripleAnimatorAltBridge {

    private static Method m;
    private static Class ic;

    public static Animator createTripleAnimatorAlt(
            Object o, float a, float b, float c
    ) throws Throwable {
        Method mc = m;
        Class cc = ic;
        if (mc == null) {
            String className = StringResolver.resolve("64257");
            String mName = StringResolver.resolve("64258");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            String cName = StringResolver.resolve("64259");
            // Only the first parameter type is resolved by name, and the remaining three are
            // primitive float, so overloads with Float do not match.
            Class[] params = new Class[]{ReflectionUtils.forName(cName), float.class, float.class, float.class};
            try {
                mc = ReflectionUtils.getMethod(cc, mName, params);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        mc = ReflectionUtils.findDeclaredMethod(cc, mName, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                        // Steps one class up after each miss. The loop exits only when a class
                        // declares the method.
                        cc = cc.getSuperclass();
                    }
                }
            }
            mc.setAccessible(true);
            m = mc;
        }
        Object ret;
        // The floats are boxed for the Object array and unboxed again by Method.invoke.
        Object[] args = new Object[]{o, a, b, c};
        try {
            ret = mc.invoke(cc, args);
        } catch (InvocationTargetException e) {
            // The target method's own exception propagates, not the reflection wrapper.
            throw e.getCause();
        }
        return (Animator) ret;
    }

}
