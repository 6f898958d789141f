/*
 * Invokes a no-argument method on a given object through reflection and returns its boolean
 * result. The class and method names come from StringResolver. getFlag loads the class, looks the
 * method up, and stores it in static fields so later calls skip the lookup. Every failure,
 * including the target's own exceptions, leaves with its original type through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class BooleanGetter24 {
    private static Class targetClass;
    /**
     * Stays null until a lookup fully succeeds; it is written only after setAccessible, so a
     * cached method is ready to invoke.
     */
    private static Method targetMethod;

    public static boolean getFlag(Object thisObject) {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;

            if (tempMethod == null) {
                String className = StringResolver.resolve("61698");
                String methodName = StringResolver.resolve("61699");

                try {
                    tempClass = ReflectionUtils.forName(className);
                    targetClass = tempClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] parameterTypes = new Class[0];
                try {
                    tempMethod = ReflectionUtils.getMethod(tempClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // fall back to declared methods, walking up the superclasses
                    Class nextClass = tempClass;
                    // Tries tempClass, then each superclass in turn, stopping at the first class
                    // that declares the method with no parameters.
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

            Object[] args = new Object[0];
            try {
                Object result = tempMethod.invoke(thisObject, args);
                // This is an unboxing cast: a Boolean.TRUE result yields true, while a null result
                // throws NullPointerException.
                return (boolean) result;
            } catch (InvocationTargetException e) {
                // Callers see the exception thrown inside the target rather than the reflection
                // wrapper.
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
