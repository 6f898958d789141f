/*
 * Passes two objects from the caller as the arguments of a method found through reflection on a
 * class named by a StringResolver key, and discards its result. The method name and both parameter
 * types come from further keys and are resolved on the first call. The Method is then made
 * accessible and stored in a static field for all later calls. Exceptions from the lookup or from
 * the method reach the caller without wrapping.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectPairSetterInvoker {
    private static Class targetClass;
    private static Method cachedMethod;

    public static void setPairValues(Object target, Object value) {
        try {
            Class cls = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String key = StringResolver.resolve("40395");
                String key1 = StringResolver.resolve("40396");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // A ClassNotFoundException for a parameter type is not turned into
                // NoClassDefFoundError; it reaches the caller as is.
                Class[] clsArr = {
                    ReflectionUtils.forName(StringResolver.resolve("40397")),
                     ReflectionUtils.forName(StringResolver.resolve("40398"))};
                try {
                    method = ReflectionUtils.getMethod(cls, key1, clsArr);
                } catch (NoSuchMethodException ex) {
                    // walk up the class hierarchy until a declared method matches
                    do {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, key1, clsArr);
                            break;
                        } catch (NoSuchMethodException exNext) {
                            cls = cls.getSuperclass();
                        }
                    } while (true);
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] argsArr = {target, value};
            try {
                // The class object sits in the receiver slot, which Method.invoke ignores for a
                // static method; both inputs are ordinary arguments.
                method.invoke(cls, argsArr);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
