package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a no-argument method on a given receiver by reflection and returns its result as an int.
 * The first call resolves the class and method names through StringResolver and tries
 * ReflectionUtils.getMethod. If that fails, it searches declared methods up the superclass chain.
 * The found method is made accessible and cached in a static field, so later calls only invoke it,
 * with exceptions rethrown undeclared.
 */
public class IntMethodInvoker13 {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static int callIntMethod(Object receiver) {
        try {
            Class<?> currentClass = cachedClass;
            Method currentMethod = cachedMethod;

            // The method cache, not cachedClass, controls whether resolution runs.
            if (currentMethod == null) {
                String className = StringResolver.resolve("55022");
                String methodName = StringResolver.resolve("55023");

                Class<?> targetClass;
                try {
                    targetClass = ReflectionUtils.forName(className);
                    cachedClass = targetClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class<?>[] parameterTypes = new Class<?>[]{};

                try {
                    currentMethod = ReflectionUtils.getMethod(targetClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            currentMethod = ReflectionUtils.findDeclaredMethod(targetClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Moves one level up before retrying, so a method declared only in an
                            // ancestor is still found.
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                currentMethod.setAccessible(true);
                cachedMethod = currentMethod;
            }

            Object[] args = new Object[]{};

            try {
                // receiver must be an instance of the declaring class, or invoke throws
                // IllegalArgumentException. A null receiver for an instance method makes invoke
                // throw NullPointerException.
                Object result = currentMethod.invoke(receiver, args);
                // Unboxing a null result gives NullPointerException, and any non-Integer result
                // gives ClassCastException.
                return (Integer) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws the given throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
