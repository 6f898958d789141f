/*
 * Calls a method taking two floats on a target object through reflection; the declaring class and
 * the method name come from StringResolver keys. On the first call the class is loaded and a
 * (float, float) method is looked up publicly, then among declared methods up the superclass
 * chain. The match is made accessible and cached statically. Later calls box the values and invoke
 * the cached Method, rethrowing exceptions from the invoked code without the reflective wrapper.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScaleSetter {

    private static Class<?> cachedClass;
    /**
     * Null until the first successful resolution; it alone decides whether the lookup branch runs.
     */
    private static Method cachedMethod;

    public static void setScale(Object target, float x, float y) throws Throwable {
        Class<?> clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("40766");
            String methodName = StringResolver.resolve("40767");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                // Class loading failure becomes an unchecked Error with the same message.
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The method must declare exactly two primitive float parameters, in this order.
            Class<?>[] parameterTypes = new Class<?>[2];
            parameterTypes[0] = float.class;
            parameterTypes[1] = float.class;
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException ignored) {
                // Fall back to declared methods, walking up the class hierarchy until found.
                while (true) {
                    try {
                        // A miss replaces clazz with its superclass and the loop tries again.
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException ignored1) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }

            // Permits invoking a declared method that is not public.
            method.setAccessible(true);
            cachedMethod = method;
        }

        Object[] parameters = new Object[2];
        // invoke needs objects, so each float is boxed; reflection unboxes them to match the
        // primitive parameter types.
        parameters[0] = Float.valueOf(x);
        parameters[1] = Float.valueOf(y);
        try {
            // Any return value is dropped.
            method.invoke(target, parameters);
        } catch (InvocationTargetException e) {
            // Hands the caller the exception thrown inside the target method.
            throw e.getCause();
        }
    }

}
