/*
 * Invokes a no-argument method on modelManager by reflection and discards the result. getMethod
 * loads the class and finds the method, both named by StringResolver keys, only on the first call,
 * then caches it. start reuses that cached Method on every later call. Any failure, checked or
 * not, reaches the caller undeclared through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelStarter {
    public static void start(Object modelManager){
        try {
            Method method = getMethod();
            // Empty, matching the zero-length params array used to find the method.
            Object[] args = new Object[0];
            try {
                method.invoke(modelManager,args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    private static Class aClass; private static Method aMethod;
    private static Method getMethod() {
        try {
            Class cls = aClass; Method method;
            // The lookup runs while aMethod is null; it stays null if any step throws, so a failed
            // first call is retried on the next.
            if ((method = aMethod) == null) {
                String cn = StringResolver.resolve("67742");
                String mn = StringResolver.resolve("67743");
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
                    for ( ; ; cls = cls.getSuperclass()) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, mn, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                        }
                    }
                }
                // Permits calling the method even if it is not public.
                method.setAccessible(true);
                aMethod = method;
            }
            return method;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
