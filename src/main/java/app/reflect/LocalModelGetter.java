/*
 * Calls a no-argument method on modelManager by reflection and returns the result as a LocalModel.
 * The Method is found lazily: the first call to getMethod loads a class named by a StringResolver
 * key, looks up the named method and caches both class and Method in static fields. Failures from
 * the lookup or from the invoked method reach the caller unwrapped through rethrowUnchecked.
 */
package app.reflect;

import com.google.mlkit.common.model.LocalModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LocalModelGetter {
    public static LocalModel getLocalModel(Object modelManager){
        try {
            Method method = getMethod(); Object value;
            Object[] args = new Object[0];
            try {
                value = method.invoke(modelManager,args);
            } catch (InvocationTargetException e) {
                // Rethrows what the invoked method itself threw, not the reflective wrapper.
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
            // Only a null aMethod triggers the lookup; after one success every call skips straight
            // to the return.
            if ((method = aMethod) == null) {
                String cn = StringResolver.resolve("67673");
                String mn = StringResolver.resolve("67674");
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
                    // On NoSuchMethodException, checks the loaded class and then each superclass
                    // in turn until findDeclaredMethod matches.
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
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
