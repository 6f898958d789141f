/*
 * Passes four objects from the caller as the arguments of a method looked up through reflection on
 * a class named by a StringResolver key. The method name and the four parameter types come from
 * further keys and are resolved on the first call. After that, the accessible Method sits in a
 * static field. Because the class object is passed where Method.invoke takes a receiver, the call
 * works as it would for a static method, and target itself is the first argument.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectQuadSetterInvoker {
    private static Class targetClass;
    private static Method cachedMethod;

    public static void applyQuadValues(Object target, Object first, Object second, Object third) {
        try {
            Class cls = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String key = StringResolver.resolve("40520");
                String key1 = StringResolver.resolve("40521");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                Class[] clsArr = {
                    ReflectionUtils.forName(StringResolver.resolve("40522")),
                     ReflectionUtils.forName(StringResolver.resolve("40523")),
                     ReflectionUtils.forName(StringResolver.resolve("40524")),
                     ReflectionUtils.forName(StringResolver.resolve("40525"))};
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
            // The order must match the resolved parameter types; a value that does not fit the
            // type at its position makes invoke throw IllegalArgumentException.
            Object[] argsArr = {target, first, second, third};
            try {
                method.invoke(cls, argsArr);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable undeclared) {
            // Whatever was thrown, checked or not, leaves this method unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
