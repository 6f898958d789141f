package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**bridge pattern
 *set value
 */
public class BooleanSetterBridge {

    private static Method m;
    private static Class ic;

    /**
     *@param instance target object
     *@param arg0 set Boolean
     */
    public static void applyBoolean(Object instance, boolean arg0) throws Throwable {
        // The method is resolved only on the first call; later calls go straight to invoke with
        // the cached m.
        Method mc = m;
        Class cc = ic;
        if (mc == null) {
            String className = StringResolver.resolve("63939");
            String mName = StringResolver.resolve("63940");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The parameter type is the primitive boolean, so a method taking Boolean would not
            // match.
            Class[] params = new Class[]{boolean.class};
            try {
                mc = ReflectionUtils.getMethod(cc, mName, params);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        mc = ReflectionUtils.findDeclaredMethod(cc, mName, params);
                        break;
                    } catch (NoSuchMethodException e2) {
                        // Not declared at this level: retry one class further up the hierarchy.
                        cc = cc.getSuperclass();
                    }
                }
            }
            mc.setAccessible(true);
            m = mc;
        }
        // arg0 is boxed into a Boolean and unboxed again by invoke for the boolean parameter.
        Object[] args = new Object[]{arg0};
        try {
            mc.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // The target's own exception propagates instead of the wrapper.
            throw e.getCause();
        }

    }

}
