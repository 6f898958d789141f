/*
 * Invokes a method taking one long and returning String on the given receiver, using its own pair
 * of StringResolver names and its own static cache. The first call loads the class, then finds the
 * method through ReflectionUtils with a declared-method fallback along superclasses. It enables
 * access and stores the Method, so later calls invoke directly. Failures reach the caller
 * unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveStringLongCall2 {
    private static Class targetClass;
    private static Method targetMethod;

    public static String invokeForStringFromLong(Object obj, long longArg) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String className = StringResolver.resolve("67924");
                String methodName = StringResolver.resolve("67925");
                try {
                    cls = ReflectionUtils.forName(className);
                    // Stored as soon as the class loads, even if the method lookup then fails.
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class searchClass = cls;
                Class[] argTypes = new Class[1];
                argTypes[0] = Long.TYPE; /* long */
                Class[] parameterTypes = argTypes;
                try {
                    method = ReflectionUtils.getMethod(searchClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the superclass chain
                    for (; ; ) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(searchClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // Repeats with the superclass after each miss; the loop exits only on
                            // a successful lookup.
                            searchClass = searchClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                targetMethod = method;
            }

            // Autoboxed to Long, which invoke unboxes for the long parameter.
            Object[] args = new Object[]{longArg };
            try {
                return (String) method.invoke(obj, args);
            } catch (InvocationTargetException e) {
                // Unwraps so the caller sees the exception the target threw.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
