/*
 * Calls a two-argument instance method on a caller-supplied object; its class and name come from
 * StringResolver keys, and its second parameter is boolean. The Method is looked up once and kept
 * in static fields, so later calls go straight to invoke. Every failure, including the lookup's
 * checked exceptions and the callee's own exception, leaves as an undeclared throw through
 * sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BoolSetterBridge {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static void dispatchBoolean(Object target, Object a, boolean b) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            // The cache test checks only the Method, so a failed lookup leaves it null and the
            // next call retries.
            if (method == null) {
                String strA = StringResolver.resolve("63234");
                String strB = StringResolver.resolve("63235");
                try {
                    cls = targetClass = ReflectionUtils.forName(strA);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                method = ReflectionUtils.getDeclaredMethod(
                        cls, strB,
                        ReflectionUtils.forName(StringResolver.resolve("63236")), boolean.class);
                method.setAccessible(true);
                targetMethod = method;
            }
            try {
                method.invoke(target, new Object[]{a, b});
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
