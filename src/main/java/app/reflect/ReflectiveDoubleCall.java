/*
 * Calls a no-argument instance method on target, found by reflection, and returns its result as a
 * primitive double. The first call resolves the class and method names through StringResolver and
 * tries ReflectionUtils.getMethod; if that fails, it searches declared methods up the superclass
 * chain. The accessible Method is cached in a static field. Here target is the receiver of the
 * call, not an argument.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveDoubleCall {
    private static Class targetClass;
    private static Method targetMethod;

    public static double invokeDouble(Object target) {
        try {
            Class targetClass = ReflectiveDoubleCall.targetClass;
            Method targetMethod = ReflectiveDoubleCall.targetMethod;
            if (targetMethod == null) {
                String className = StringResolver.resolve("41201");
                String methodName = StringResolver.resolve("41202");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveDoubleCall.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                Class<?>[] paramTypes = new Class<?>[] {};
                try {
                    targetMethod = ReflectionUtils.getMethod(targetClass, methodName, paramTypes);
                } catch (NoSuchMethodException noSuchMethod) {
                    // Each miss moves one level up to the superclass; the loop breaks only when a
                    // class in the chain declares the method.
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
                ReflectiveDoubleCall.targetMethod = targetMethod;
            }
            Object[] args = new Object[] {};
            Object result;
            try {
                // A null or wrong-class target makes invoke throw, and that exception is passed on
                // through rethrow.
                result = targetMethod.invoke(target, args);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            // The result must be a Double; unboxing null would throw NullPointerException.
            return (Double) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
