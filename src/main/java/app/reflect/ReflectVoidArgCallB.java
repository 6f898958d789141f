/*
 * Calls a void one-argument method on thiz with menu as its argument. The declaring class, method
 * name and parameter type come from string keys. The lookup runs only while cachedMethod is null,
 * and because the result is stored only after it succeeds, a failed lookup is retried on the next
 * call.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectVoidArgCallB {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoidWithArgB(Object thiz, Object menu) throws Throwable {
        Class cls = cachedClass;
        Method met = cachedMethod;
        if (met == null) {
            String fqn = StringResolver.resolve("62512");
            String name = StringResolver.resolve("62513");
            try {
                cls = ReflectionUtils.forName(fqn);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The parameter type must equal the declared one exactly, since reflective lookup does
            // not match subtypes.
            Class[] params = new Class[]{ReflectionUtils.forName(StringResolver.resolve("62514"))};
            try {
                met = ReflectionUtils.getMethod(cls, name, params);
            } catch (NoSuchMethodException e) {
                // walk up the hierarchy until the declared method is found
                while (true) {
                    try {
                        met = ReflectionUtils.findDeclaredMethod(cls, name, params);
                        break;
                    } catch (NoSuchMethodException ignored) {
                        cls = cls.getSuperclass();
                    }
                }
            }
            // setAccessible(true) lets invoke reach a non-public method, such as one found by the
            // declared-method search.
            met.setAccessible(true);
            cachedMethod = met;
        }
        Object[] args = new Object[]{menu};
        try {
            met.invoke(thiz, args);
        } catch (InvocationTargetException e) {
            // The target method's own exception is rethrown in place of the
            // InvocationTargetException wrapper.
            throw e.getCause();
        }
    }
}
