/*
 * Calls a no-argument method on modelFile by reflection and returns its result as a File.
 * getMethod finds the method once, from a class name and method name resolved through
 * StringResolver, and caches it. getModelDirectory declares throws Throwable instead of converting
 * failures.
 */
package app.reflect;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelDirectoryReader {
    public static File getModelDirectory(Object modelFile) throws Throwable {
        Method method = getMethod(); Object value;
        // Zero-length, matching the empty params array in the lookup.
        Object[] args = new Object[0];
         {
             try {
                 value = method.invoke(modelFile,args);
             } catch (InvocationTargetException e) {
                 throw e.getCause();
             }
             // A null result passes the cast as null.
             return (File)value ;
        }
    }
    private static Class aClass; private static Method aMethod;
    private static Method getMethod() throws Throwable {
        Class cls = aClass; Method method;
        if ((method = aMethod) == null) {
            String cn = StringResolver.resolve("67931");
            String mn = StringResolver.resolve("67932");
            try {

                aClass = cls = ReflectionUtils.forName(cn);
            } catch (ClassNotFoundException e) {
                String s = e.getMessage();
                // A missing class surfaces as NoClassDefFoundError with the loader's message.
                throw new NoClassDefFoundError(s);
            }
            Class[] params = new Class[0];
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
            // Required before invoking a non-public method located by the declared-method walk.
            method.setAccessible(true);
            aMethod = method;
        }
        return method;
    }
}
