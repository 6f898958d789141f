package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Bridge pattern.
 */
public class FloatSetterBridge {

    private static Method m;
    private static Class ic;

    /**
     * Calls a one-float method on instance; the method is resolved once and cached in m, so the
     * class is fixed by the first successful lookup.
     */
    public static void applyFloat(Object instance, float arg0) throws Throwable {
        Method mc = m;
        Class cc = ic;
        if (mc == null) {
            String className = StringResolver.resolve("63869");
            String mName = StringResolver.resolve("63870");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The parameter type must be the primitive float, not Float, or a float-taking method
            // will not match.
            Class[] params = new Class[]{float.class};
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
        // arg0 is boxed into a Float here and unboxed again by invoke to fit the float parameter.
        Object[] args = new Object[]{arg0};
        try {
            mc.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // Rethrow the target's own exception rather than the reflection wrapper.
            throw e.getCause();
        }

    }

}
