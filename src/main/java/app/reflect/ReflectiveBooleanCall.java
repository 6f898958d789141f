/*
 * Calls a one-argument method found by reflection and returns its result as a primitive boolean.
 * On the first call the names and the parameter type are resolved through StringResolver, and the
 * Method is looked up, made accessible and cached in static fields; later calls skip straight to
 * invoke. The target object is passed as the sole argument, with the Class object as receiver,
 * which Method.invoke ignores for a static method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveBooleanCall {
    /**
     * Stored right after the class loads and before the method is found, so a later lookup failure
     * still leaves it set.
     */
    private static Class targetClass;
    private static Method targetMethod;

    public static boolean invokeBoolean(Object target) {
        try {
            Class targetClass = ReflectiveBooleanCall.targetClass;
            Method targetMethod = ReflectiveBooleanCall.targetMethod;
            if (targetMethod == null) {
                String className = StringResolver.resolve("41043");
                String methodName = StringResolver.resolve("41044");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveBooleanCall.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // A missing parameter class throws ClassNotFoundException here, outside the catch
                // above, so it reaches the caller as is rather than as NoClassDefFoundError.
                Class<?>[] paramTypes = new Class<?>[] { ReflectionUtils.forName(StringResolver.resolve("41045")) };
                try {
                    targetMethod = ReflectionUtils.getMethod(targetClass, methodName, paramTypes);
                } catch (NoSuchMethodException noSuchMethod) {
                    while (true) {
                        try {
                            targetMethod = ReflectionUtils.findDeclaredMethod(targetClass, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException noSuchMethod2) {
                            // ignore and continue searching superclass
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                targetMethod.setAccessible(true);
                ReflectiveBooleanCall.targetMethod = targetMethod;
            }
            Object[] args = new Object[] { target };
            Object result;
            try {
                result = targetMethod.invoke(targetClass, args);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            // Unboxing a null result would throw NullPointerException.
            return (Boolean) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
