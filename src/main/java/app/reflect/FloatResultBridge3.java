/*
 * Calls a method that takes a float and one object parameter, and returns its float result. The
 * method's class, name and object parameter type are resolved by name once. The method is searched
 * first among public methods and then among declared methods up the superclass chain, and it is
 * cached with the class in static fields. The Class object is passed as the receiver, so the call
 * relies on the method being static, since invoke ignores the receiver only for static methods.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatResultBridge3 {

    private static Class targetClass;
    private static Method targetMethod;

    public static float invokeFloatResult(float a, Object target) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String strA = StringResolver.resolve("63544");
                String strB = StringResolver.resolve("63545");
                try {
                    cls = targetClass = ReflectionUtils.forName(strA);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = {float.class, ReflectionUtils.forName(StringResolver.resolve("63546"))};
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
                // The float is boxed for invoke and the Float result is unboxed; on the first call
                // cls may be the superclass where the walk stopped rather than targetClass.
                return (Float) method.invoke(cls, new Object[]{Float.valueOf(a), target});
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
