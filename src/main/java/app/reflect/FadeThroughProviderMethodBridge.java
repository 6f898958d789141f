/*
 * Produces a FadeThroughProvider by calling a parameterless method found by reflection. The class
 * and method names come from StringResolver the first time. The method is then looked up, first
 * directly and then through declared methods up the superclass chain, made accessible and cached
 * in m. Later calls only invoke the cached Method.
 */
package app.reflect;

import com.google.android.material.transition.FadeThroughProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**反射调用静态方法，创建FadeThroughProvider。
 */
public class FadeThroughProviderMethodBridge {

    private static Method m;//Method
    private static Class ic;//Class

    public static FadeThroughProvider createFadeThroughProvider() throws Throwable {
        Method mc = m;
        Class cc = ic;
        if (mc == null) {
            String className = StringResolver.resolve("63972");
            // The names are resolved only on this first pass, and once m is set they are not read
            // again.
            String mName = StringResolver.resolve("63973");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] params = new Class[]{};
            try {
                // If this lookup throws NoSuchMethodException, the loop below tries
                // findDeclaredMethod on cc and then on each superclass until one succeeds.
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
            // The Method is stored after setAccessible, so any failure above leaves m null and the
            // lookup is repeated next time.
            m = mc;
        }
        Object ret;
        Object[] args = new Object[]{};
        try {//反射
            ret = mc.invoke(cc, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();//抛出异常
        }
        return (FadeThroughProvider) ret;//返回制定类型

    }

}
