/*
 * Invokes a one-argument method on target via reflection and returns its int result. The class
 * name, method name and parameter type are resolved through StringResolver on the first call. The
 * method is then looked up, first with ReflectionUtils.getMethod and then through the declared
 * methods of each superclass, made accessible and cached. Later calls reuse the cached Method and
 * pass arg as the sole argument.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntCallWithArg {
    private static Class targetClass;
    private static Method targetMethod;

    public static int invokeInt(Object target, Object arg) {
        try {
            Class targetClass = ReflectiveIntCallWithArg.targetClass;
            Method targetMethod = ReflectiveIntCallWithArg.targetMethod;
            if (targetMethod == null) {
                String className = StringResolver.resolve("40199");
                String methodName = StringResolver.resolve("40200");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveIntCallWithArg.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // The parameter class is loaded here, outside the try that maps
                // ClassNotFoundException to NoClassDefFoundError, so its failure reaches the
                // caller unmapped.
                Class<?>[] paramTypes = new Class<?>[] { ReflectionUtils.forName(StringResolver.resolve("40201")) };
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
                // Published only after setAccessible, so no call ever sees a cached Method without
                // it.
                ReflectiveIntCallWithArg.targetMethod = targetMethod;
            }
            Object[] args = new Object[] { arg };
            Object result;
            try {
                result = targetMethod.invoke(target, args);
            } catch (InvocationTargetException ite) {
                // Unwrapping means the caller sees the invoked method's own exception.
                throw ite.getCause();
            }
            // Throws ClassCastException if the method returns anything other than an Integer.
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
