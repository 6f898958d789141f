/*
 * Calls a no-argument method on modelManager through reflection and returns its result cast to
 * LocalModel. getLocalModelCopy asks getMethod for the target. getMethod resolves the class and
 * method names from StringResolver keys on the first call only and keeps the found Method in
 * aMethod. Exceptions, including checked ones, pass through rethrowUnchecked unchanged.
 */
package app.reflect;

import com.google.mlkit.common.model.LocalModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LocalModelCopier {
    public static LocalModel getLocalModelCopy(Object modelManager){
        try {
            Method method = getMethod(); Object value;
            // An empty array matches the zero-length params used in the lookup.
            Object[] args = new Object[0];
            try {
                value = method.invoke(modelManager,args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (LocalModel) value ;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    private static Class aClass; private static Method aMethod;
    private static Method getMethod() {
        try {
            Class cls = aClass; Method method;
            if ((method = aMethod) == null) {
                String cn = StringResolver.resolve("67708");
                String mn = StringResolver.resolve("67709");
                try {

                    aClass = cls = ReflectionUtils.forName(cn);
                } catch (ClassNotFoundException e) {
                    String s = e.getMessage();
                    // Turns the checked ClassNotFoundException into an Error with the same
                    // message.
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
                // Lets a non-public method found by the declared-method walk be invoked.
                method.setAccessible(true);
                aMethod = method;
            }
            return method;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }
    /**
     * The unchecked cast to T, inferred as RuntimeException, lets any Throwable be thrown without
     * a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
