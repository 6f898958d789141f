/*
 * Passes localModel to a reflectively located one-argument method on model and ignores any return
 * value. getMethod resolves the names and the parameter type through StringResolver on first use
 * and caches the Method. register invokes it and turns every Throwable into an undeclared throw
 * via rethrowUnchecked, so callers need no throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelRegistrar {
    public static void register(Object model, Object localModel){
        try {
            Method method = getMethod();
            Object[] args = new Object[] {localModel};
             try {
                 method.invoke(model,args);
             } catch (InvocationTargetException e) {
                 // Replaces the reflective wrapper with the invoked method's own exception.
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
            if ((method = aMethod) == null) {
                String cn = StringResolver.resolve("67774");
                String mn = StringResolver.resolve("67775");
                try {

                    aClass = cls = ReflectionUtils.forName(cn);
                } catch (ClassNotFoundException e) {
                    String s = e.getMessage();
                    // Converts the checked lookup failure into an Error carrying the same message.
                    throw new NoClassDefFoundError(s);
                }
                Class[] params = new Class[1];
                params[0] = ReflectionUtils.forName(StringResolver.resolve("67776"));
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
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    /**
     * With T inferred as RuntimeException, the cast is unchecked and t is thrown as is; the
     * declared return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
