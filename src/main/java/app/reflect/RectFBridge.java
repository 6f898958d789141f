/*
 * Computes a RectF by calling a method that takes the given object, another object and two floats.
 * The Class object is the receiver, so the call relies on the method being static. On the first
 * call the class, the method name and both object parameter types are resolved by name. The lookup
 * tries public methods, then declared methods up the superclass chain, and the accessible Method
 * is kept in static fields. Exceptions from the lookup or the callee are rethrown through
 * sneakyThrow.
 */
package app.reflect;

import android.graphics.RectF;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RectFBridge {

    private static Class targetClass;
    private static Method targetMethod;

    public static RectF invokeRectF(Object target, Object a, float b, float f) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String strA = StringResolver.resolve("63467");
                String strB = StringResolver.resolve("63468");
                try {
                    cls = ReflectionUtils.forName(strA);
                    // The class is stored before the method lookup, so it stays cached even if
                    // that lookup throws.
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("63469")),
                        ReflectionUtils.forName(StringResolver.resolve("63470")), float.class, float.class};
                try {
                    method = ReflectionUtils.getMethod(cls, strB, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.getDeclaredMethod(cls, strB, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                targetMethod = method;
            }
            try {
                // Both floats are boxed with Float.valueOf for invoke, which unboxes them into the
                // float parameters.
                return (RectF) method.invoke(cls, new Object[]{target, a, Float.valueOf(b), Float.valueOf(f)});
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
