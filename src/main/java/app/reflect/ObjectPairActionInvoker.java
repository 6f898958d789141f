/*
 * Calls a two-parameter method on a class named by a StringResolver key, passing the caller's two
 * objects as its arguments. The method name and both parameter types also come from resolved keys.
 * The class object is passed as the receiver, which Method.invoke ignores for a static method. The
 * Method is found once, made accessible and cached; later calls only build the argument array and
 * invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectPairActionInvoker {
    private static Class targetClass;
    private static Method cachedMethod;

    public static void runPairAction(Object target, Object value) {
        try {
            Class cls = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String key = StringResolver.resolve("40474");
                String key1 = StringResolver.resolve("40475");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class[] clsArr = {
                    ReflectionUtils.forName(StringResolver.resolve("40476")),
                     ReflectionUtils.forName(StringResolver.resolve("40477"))};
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
            // target is an argument here, not the receiver, so it must fit the first resolved
            // parameter type or invoke throws IllegalArgumentException.
            Object[] argsArr = {target, value};
            try {
                // Any return value is discarded.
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
