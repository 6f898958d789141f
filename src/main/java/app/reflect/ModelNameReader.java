/*
 * Reads a String from modelManager by invoking a no-argument method found through reflection. The
 * first getMethod call resolves the class and method names from StringResolver keys, locates the
 * method and caches it in aMethod; later calls go straight to invocation. Errors propagate through
 * the declared throws Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelNameReader {
    public static String getModelName(Object modelManager) throws Throwable {
        Method method = getMethod(); Object value;
        Object[] args = new Object[0];
         {
             try {
                 value = method.invoke(modelManager,args);
             } catch (InvocationTargetException e) {
                 throw e.getCause();
             }
             // Cast to String; a null return passes through as null.
             return (String) value ;
        }
    }
    private static Class aClass; private static Method aMethod;
    private static Method getMethod() throws Throwable {
        Class cls = aClass; Method method;
        if ((method = aMethod) == null) {
            String cn = StringResolver.resolve("67862");
            String mn = StringResolver.resolve("67863");
            try {

                aClass = cls = ReflectionUtils.forName(cn);
            } catch (ClassNotFoundException e) {
                String s = e.getMessage();
                throw new NoClassDefFoundError(s);
            }
            Class[] params = new Class[0];
            try {
                method = ReflectionUtils.getMethod(cls, mn, params);
            } catch (NoSuchMethodException e) {
                // Climbs from the loaded class through its superclasses until a declared method
                // with this name and no parameters is found.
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
