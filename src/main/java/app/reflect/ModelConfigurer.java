/*
 * Passes localModel to a reflectively found one-argument method on modelManager, discarding any
 * result. On first use getMethod turns StringResolver keys into a class, a method name and a
 * parameter type, finds the method and caches it. configure then only builds the argument array
 * and invokes. Lookup errors and exceptions from the invoked method leave configure unwrapped
 * through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ModelConfigurer {
    public static void configure(Object modelManager, Object localModel){
        try {
            Method method = getMethod();
            Object[] args = new Object[] {localModel};
            try {
                method.invoke(modelManager,args);
            } catch (InvocationTargetException e) {
                // Without unwrapping, callers would see InvocationTargetException instead of the
                // actual failure.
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
                String cn = StringResolver.resolve("67537");
                String mn = StringResolver.resolve("67538");
                try {

                    aClass = cls = ReflectionUtils.forName(cn);
                } catch (ClassNotFoundException e) {
                    String s = e.getMessage();
                    throw new NoClassDefFoundError(s);
                }
                Class[] params = new Class[1];
                params[0] = ReflectionUtils.forName(StringResolver.resolve("67539"));
                try {
                    method = ReflectionUtils.getMethod(cls, mn, params);
                } catch (NoSuchMethodException e) {
                    // Fallback lookup: each pass tries findDeclaredMethod on cls, then moves to
                    // its superclass; the break runs once a match is found.
                    for ( ; ; cls = cls.getSuperclass()) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, mn, params);
                            break;
                        } catch (NoSuchMethodException ignore) {
                        }
                    }
                }
                // Allows invoking a non-public method located by the walk.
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
