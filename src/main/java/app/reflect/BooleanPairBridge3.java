/*
 * Invokes a two-argument instance method on the given object and returns its result as a primitive
 * boolean. On the first call the class, the method name and both parameter types are resolved by
 * name. The method is looked up with getDeclaredMethod on that class only, and the Method is then
 * cached in static fields for reuse.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanPairBridge3 {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static boolean invokeBooleanPair(Object target, Object a, Object b) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String strA = StringResolver.resolve("63504");
                String strB = StringResolver.resolve("63505");
                try {
                    cls = targetClass = ReflectionUtils.forName(strA);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                method = ReflectionUtils.getDeclaredMethod(
                        cls, strB,
                        ReflectionUtils.forName(StringResolver.resolve("63506")),
                        ReflectionUtils.forName(StringResolver.resolve("63507")));
                method.setAccessible(true);
                targetMethod = method;
            }
            try {
                // The result is cast to Boolean and unboxed, so a null result raises
                // NullPointerException and a non-Boolean one raises ClassCastException; the outer
                // catch rethrows both unchanged.
                return (Boolean) method.invoke(target, new Object[]{a, b});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
