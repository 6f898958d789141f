/*
 * Calls a one-argument method of a class found at runtime, passing the given instance, and returns
 * the boolean it yields. On the first call, StringResolver supplies the class name, the parameter
 * type and the method name. The method is then looked up, made accessible and stored in static
 * fields, and later calls reuse it.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**Bridge Pattern 调用类进行读取。
 *此类返回反射调用的boolean结果
 */
public class BooleanGetterBridge {

    /**
     * Cached Method. It stays null until a lookup completes, and the null test decides whether to
     * run the lookup.
     */
    private static Method m;
    private static Class ic;

    /**
     *@param instance 传入的参数
     *@return 获取值的boolean
     */
    public static boolean readBoolean(Object instance) throws Throwable {
        Method mc = m;
        Class cc = ic;
        if (mc == null) {
            String cClassNme = StringResolver.resolve("64186");
            String methodName = StringResolver.resolve("64187");
            try {
                ic = cc = ReflectionUtils.forName(cClassNme);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class instT = ReflectionUtils.forName(StringResolver.resolve("64188"));
            // The single parameter type is resolved by name, so the lookup matches only a method
            // taking exactly that type.
            Class[] p = new Class[]{instT};
            try {
                mc = ReflectionUtils.getMethod(cc, methodName, p);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        mc = ReflectionUtils.findDeclaredMethod(cc, methodName, p);
                        break;
                    } catch (NoSuchMethodException e2) {
                        cc = cc.getSuperclass();
                    }
                }
            }
            mc.setAccessible(true);
            // m is assigned only after setAccessible succeeds, so a failed lookup leaves it null
            // and the next call starts over.
            m = mc;
        }
        Object ret;
        Object[] args = new Object[]{instance};
        try {
            // cc is passed as the receiver, and Method.invoke ignores the receiver for a static
            // method.
            ret = mc.invoke(cc, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The result is unboxed, so a null return fails with NullPointerException.
        return (Boolean) ret;
    }

}
