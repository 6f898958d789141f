/*
 * Calls a one-argument method by reflection, passing modelFile, and returns the result as a byte
 * array. getMethod resolves and caches the class and Method on first use. getModelBytes then
 * invokes it, passing the loaded class as receiver, which Method.invoke ignores if the method is
 * static. Both methods declare throws Throwable instead of using rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelBytesReader {
    public static byte[] getModelBytes(Object modelFile) throws Throwable {
        // getMethod runs first because it is what sets aClass on the first call.
        Method method = getMethod(); Object value;
        // static call: the resolved class is passed as receiver
        Class cls = aClass;
        Object[] args = new Object[] {modelFile};
         {
             try {
                 value = method.invoke(cls,args);
             } catch (InvocationTargetException e) {
                 // Callers receive the invoked method's own exception.
                 throw e.getCause();
             }
             return (byte[])value ;
        }
    }
    private static Class aClass; private static Method aMethod;
    private static Method getMethod() throws Throwable {
        Class cls = aClass; Method method;
        if ((method = aMethod) == null) {
            String cn = StringResolver.resolve("67815");
            String mn = StringResolver.resolve("67816");
            try {

                aClass = cls = ReflectionUtils.forName(cn);
            } catch (ClassNotFoundException e) {
                String s = e.getMessage();
                throw new NoClassDefFoundError(s);
            }
            Class[] params = new Class[1];
            // The parameter type comes from a third key; this forName is outside the try above, so
            // its ClassNotFoundException propagates unchanged.
            params[0] = ReflectionUtils.forName(StringResolver.resolve("67817"));
            try {
                method = ReflectionUtils.getMethod(cls, mn, params);
            } catch (NoSuchMethodException e) {
                for ( ; ; cls = cls.getSuperclass()) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, mn, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                    }
                }
            }
            method.setAccessible(true);
            aMethod = method;
        }
        return method;
    }
}
