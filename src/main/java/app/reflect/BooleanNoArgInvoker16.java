/*
 * Invokes a no-argument method, found by reflection on a class named by a resolved string, on the
 * given object and returns its boolean result. The class and method are cached in static fields
 * after the first lookup. Exceptions, including the target's own, leave unchecked through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Invokes boolean method with no arguments.
 */
public class BooleanNoArgInvoker16 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean invoke(final Object thiz) {
        try {
            final Class cls;
            final Method met;
            // The lookup repeats while either field is null, for example after a failed method
            // search left only cachedClass set.
            if (cachedClass == null || cachedMethod == null) {
                final String str1 = StringResolver.resolve("59868");
                final String str2 = StringResolver.resolve("59869");
                try {
                    cls = cachedClass = ReflectionUtils.forName(str1);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Only methods declared on the resolved class itself are searched, with no
                // parameter types.
                met = ReflectionUtils.findDeclaredMethod(cls, str2);
                met.setAccessible(true);
                cachedMethod = met;
            } else {
                cls = cachedClass;
                met = cachedMethod;
            }
            try {
                Object[] args = new Object[0];
                // Unboxing the Boolean throws NullPointerException if the call returns null.
                return (Boolean) met.invoke(thiz, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // Lets checked exceptions escape even though invoke declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
