/*
 * Invokes a method taking one argument on the given object, finding it through a class name,
 * method name and parameter type resolved from StringResolver keys. The first call loads the
 * classes and looks the method up by name and parameter type. If that is not found, it steps up
 * through the superclasses checking declared methods. The found Method is set accessible and kept
 * in a static field for all later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Calls a single-argument method resolved by name through reflection; the lookup is cached.
public class ObjectSetterC {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeObjectSetterC(final Object target, final Object arg) throws Throwable {
        Class targetClass = cachedClass;
        Method method = cachedMethod;

        // An exception during the lookup leaves cachedMethod null, so the lookup runs again next
        // time.
        if (method == null) {
            final String targetClassName = StringResolver.resolve("63871");
            final String methodName = StringResolver.resolve("63872");

            try {
                targetClass = ReflectionUtils.forName(targetClassName);
                cachedClass = targetClass;
            } catch (final ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            final String argClassName = StringResolver.resolve("63873");
            // If this class cannot be found, its checked ClassNotFoundException reaches the caller
            // unchanged.
            final Class argClass = ReflectionUtils.forName(argClassName);
            final Class[] argTypes = new Class[]{argClass};

            try {
                method = ReflectionUtils.getMethod(targetClass, methodName, argTypes);
            } catch (final NoSuchMethodException e) {
                // loop through class hierarchy until method is found
                final boolean OK = true;
                while (OK) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(targetClass, methodName, argTypes);
                        // method found
                        break;
                    } catch (final NoSuchMethodException e1) {
                        // moves up to next level
                        targetClass = targetClass.getSuperclass();
                    }
                }
            }

            method.setAccessible(true);

            cachedMethod = method;
        }

        final Object[] args = new Object[1];
        args[0] = arg;

        try {
            method.invoke(target, args);

        } catch (final InvocationTargetException e) {
            // Hands the caller the target method's own exception rather than the reflection
            // wrapper.
            throw e.getCause();
        }
    }
}
