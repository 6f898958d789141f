/*
 * Calls a method taking one primitive float on the given object by reflection, returning nothing.
 * The method is looked up once, made accessible and kept in static fields for later calls. Unlike
 * the other invokers, this one declares throws Throwable instead of hiding checked exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatArgInvoker3 {
    private static Class cachedClass;
    private static Method cachedMethod;


    public static void invokeWithFloat(Object instance, float value) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        
        if (method == null) {
            String className = StringResolver.resolve("37362");
            String methodName = StringResolver.resolve("37363");
            try {
                cls = ReflectionUtils.forName(className);
                cachedClass = cls;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            // Uses float.class, not Float.class, so only a method with a primitive float parameter
            // matches.
            Class[] paramTypes = new Class[]{float.class};

            try {
                method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
                // Fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        cls = cls.getSuperclass();
                    }
                }
            }

            method.setAccessible(true);
            cachedMethod = method;
        }

        // The float is boxed to Float here; Method.invoke unboxes it for the primitive parameter.
        Object[] args = new Object[]{value};
        try {
            method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // The cause is thrown as is; the throws Throwable clause lets it reach the caller.
            throw e.getCause();
        }
    }
}
