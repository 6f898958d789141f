/*
 * Hands modelListener to a one-argument method of modelManager found by reflection. getMethod
 * resolves the class, method name and parameter type from StringResolver keys once and caches the
 * Method. setModelListener invokes it and declares throws Throwable, so both lookup and invocation
 * failures reach the caller.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelListenerSetter {
    public static void setModelListener(Object modelManager, Object modelListener) throws Throwable {
        Method method = getMethod();
        Object[] args = new Object[] {modelListener};
         {
             try {
                 method.invoke(modelManager,args);
             } catch (InvocationTargetException e) {
                 // Callers get the invoked method's own exception.
                 throw e.getCause();
             }
        }
    }
    private static Class aClass; private static Method aMethod;
    private static Method getMethod() throws Throwable {
        Class cls = aClass; Method method;
        if ((method = aMethod) == null) {
            String cn = StringResolver.resolve("67970");
            String mn = StringResolver.resolve("67971");
            try {

                aClass = cls = ReflectionUtils.forName(cn);
            } catch (ClassNotFoundException e) {
                String s = e.getMessage();
                throw new NoClassDefFoundError(s);
            }
            Class[] params = new Class[1];
            // The parameter type is loaded outside the ClassNotFoundException handler above, so
            // its failure is not converted to NoClassDefFoundError.
            params[0] = ReflectionUtils.forName(StringResolver.resolve("67972"));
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
            // Cached only after all lookup steps succeed; a failed attempt leaves aMethod null and
            // the next call retries.
            aMethod = method;
        }
        return method;
    }
}
