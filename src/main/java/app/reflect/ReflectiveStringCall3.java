/*
 * Calls a no-argument method on target by reflection and returns its result as a String. The first
 * call resolves the class and method names through StringResolver and finds the method through
 * ReflectionUtils.getMethod. If that throws NoSuchMethodException, it tries findDeclaredMethod on
 * the loaded class and then on each superclass in turn. The accessible Method is cached in a
 * static field and reused by every later call.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveStringCall3 {
    private static Class targetClass;
    /**
     * When non-null, the whole lookup is skipped; it is filled only at the end of a successful
     * first call.
     */
    private static Method targetMethod;

    public static String invokeString(Object target) {
        try {
            Class targetClass = ReflectiveStringCall3.targetClass;
            Method targetMethod = ReflectiveStringCall3.targetMethod;
            if (targetMethod == null) {
                String className = StringResolver.resolve("41242");
                String methodName = StringResolver.resolve("41243");
                try {
                    targetClass = ReflectionUtils.forName(className);
                    ReflectiveStringCall3.targetClass = targetClass;
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // An empty array means the method must take no parameters.
                Class<?>[] paramTypes = new Class<?>[] {};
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
                // Makes the found method callable even when it is not public.
                targetMethod.setAccessible(true);
                ReflectiveStringCall3.targetMethod = targetMethod;
            }
            Object[] args = new Object[] {};
            Object result;
            try {
                result = targetMethod.invoke(target, args);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
            // A null result is returned as null; a non-String result throws ClassCastException.
            return (String) result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
