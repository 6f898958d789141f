/*
 * Calls a no-argument method on target through reflection and returns the result as a primitive
 * int. On the first call the class and method names come from StringResolver, and the method is
 * sought with ReflectionUtils.getMethod or, failing that, by a declared-method search up the
 * superclass chain. It is then made accessible and cached, and after that every call is a direct
 * invoke on target.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntCall2 {
    private static Class targetClass;
    private static Method targetMethod;

    public static int invokeInt(Object target) {
        try {
            Class targetClass = ReflectiveIntCall2.targetClass;
            Method targetMethod = ReflectiveIntCall2.targetMethod;
            if (targetMethod == null) {
                String className = StringResolver.resolve("41122");
                String methodName = StringResolver.resolve("41123");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    // Written before the method search, which may move the local targetClass to a
                    // superclass; the field keeps the class that was loaded.
                    ReflectiveIntCall2.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                Class<?>[] paramTypes = new Class<?>[] {};
                try {
                    // Tried first; only a NoSuchMethodException falls through to the superclass
                    // search below.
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
                ReflectiveIntCall2.targetMethod = targetMethod;
            }
            Object[] args = new Object[] {};
            Object result;
            try {
                result = targetMethod.invoke(target, args);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            // Works only if the method returns int or Integer; a null result throws
            // NullPointerException on unboxing.
            return (Integer) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
