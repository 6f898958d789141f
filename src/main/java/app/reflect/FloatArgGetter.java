/*
 * Invokes a one-argument method on a given object by reflection and returns its float result.
 * getFloatWithArg resolves the class, the method name and the parameter's class through
 * StringResolver. It finds the method publicly or in declared methods up the superclass chain and
 * caches it in static fields. Each call then passes arg as the single argument.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class FloatArgGetter {
    private static Class targetClass;
    private static Method targetMethod;

    public static float getFloatWithArg(Object thisObject, Object arg) {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;

            if (tempMethod == null) {
                String className = StringResolver.resolve("61622");
                String methodName = StringResolver.resolve("61623");
                try {
                    tempClass = ReflectionUtils.forName(className);
                    targetClass = tempClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // This forName sits outside the wrapping try, so a missing parameter class escapes
                // as a ClassNotFoundException through sneakyThrow rather than as
                // NoClassDefFoundError.
                Class[] parameterTypes = new Class[]{ReflectionUtils.forName(StringResolver.resolve("61624"))};
                try {
                    tempMethod = ReflectionUtils.getMethod(tempClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclasses
                    Class nextClass = tempClass;
                    while (true) {
                        try {
                            tempMethod = ReflectionUtils.findDeclaredMethod(nextClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException nsme) {
                            nextClass = nextClass.getSuperclass();
                        }
                    }
                }
                tempMethod.setAccessible(true);
                targetMethod = tempMethod;
            }
            // arg is passed through as is; invoke throws IllegalArgumentException if it does not
            // fit the resolved parameter type.
            Object[] args = new Object[]{arg};
            try {
                Object result = tempMethod.invoke(thisObject, args);
                // A Float result unboxes, so 0.5f stays 0.5f, while null gives
                // NullPointerException.
                return (float) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
