/*
 * Passes one value to a single-parameter instance method on the target through reflection,
 * resolving the class, method and parameter type once and caching the class and method in static
 * fields. Unlike most of its siblings, this method declares throws Throwable, so the caller must
 * handle every failure itself.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ArgumentApplier {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static void applyArgument(Object target, Object value) throws Throwable {
        Class<?> cls = targetClass;
        Method methodReflect = targetMethod;
        if (methodReflect == null) {
            String className = StringResolver.resolve("59861");
            String methodName = StringResolver.resolve("59862");
            try {
                cls = ReflectionUtils.forName(className);
                // If the method lookup below fails, the class stays cached but the method field
                // stays null, so the next call repeats the full lookup.
                targetClass = cls;
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The parameter type is loaded outside the class-loading try, so its
            // ClassNotFoundException reaches the caller as is, not as NoClassDefFoundError.
            Class<?>[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("59863")) };
            Class<?> tempCls = cls;
            try {
                methodReflect = ReflectionUtils.getMethod(tempCls, methodName, paramTypes);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods, walking up the class hierarchy
                while (true) {
                    try {
                        methodReflect = ReflectionUtils.findDeclaredMethod(tempCls, methodName, paramTypes);
                        break;
                    } catch (NoSuchMethodException ex1) {
                        // Stops at the first class in the chain that declares a matching method.
                        tempCls = tempCls.getSuperclass();
                    }
                }
            }
            methodReflect.setAccessible(true);

            targetMethod = methodReflect;
        }
        Object[] args = { value };
        try {
            methodReflect.invoke(target, args);
        } catch (InvocationTargetException ex) {
            // Throws the called method's own exception instead of the reflective wrapper.
            throw ex.getCause();
        }
    }
}
