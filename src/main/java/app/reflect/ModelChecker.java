/*
 * Asks model, through a reflectively found one-argument method, about localModel and returns the
 * boolean answer. getMethod locates the method on first use from a class name, method name and
 * parameter type held behind StringResolver keys, and caches it in aMethod. isCompatible invokes
 * it and lets any failure through undeclared via rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelChecker {
    public static boolean isCompatible(Object model, Object localModel){
        try {
            Method method = getMethod(); Object value;
            Object[] args = new Object[] {localModel};
            try {
                value = method.invoke(model,args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The cast unboxes a Boolean result; a null return would raise NullPointerException,
            // which the catch below rethrows.
            return (boolean)value ;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    private static Class aClass; private static Method aMethod;
    private static Method getMethod() {
        try {
            Class cls = aClass; Method method;
            if ((method = aMethod) == null) {
                String cn = StringResolver.resolve("67580");
                String mn = StringResolver.resolve("67581");
                try {

                    aClass = cls = ReflectionUtils.forName(cn);
                } catch (ClassNotFoundException e) {
                    String s = e.getMessage();
                    throw new NoClassDefFoundError(s);
                }
                Class[] params = new Class[1];
                // The single parameter type also comes from a resolved key and must load before
                // the method lookup can start.
                params[0] = ReflectionUtils.forName(StringResolver.resolve("67582"));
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
                // Needed for a method found by the declared-method search that is not public.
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
