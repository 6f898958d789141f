/*
 * Calls a method taking two ints on a given object through reflection. callWithTwoInts resolves
 * the class and method names through StringResolver. It finds the method by public lookup or among
 * declared methods up the superclasses, and caches it statically. Each call then passes initValue
 * and increaseMax in that order, and failures are rethrown with their original types.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method looked up by reflection; the class and method are cached after the first call.
 */
public class IntPairInvoker8 {
    private static Class targetClass;
    private static Method targetMethod;

    public static void callWithTwoInts(Object thisObject, int initValue, int increaseMax) {
        try {
            Class tempClass = targetClass;
            Method tempMethod = targetMethod;

            if (tempMethod == null) {
                String className = StringResolver.resolve("61476");
                String methodName = StringResolver.resolve("61477");

                try {
                    tempClass = ReflectionUtils.forName(className);
                    targetClass = tempClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] parameterTypes = new Class[]{int.class, int.class};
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
                // Done before caching, so the stored method is always callable even when the
                // fallback found a non-public one.
                tempMethod.setAccessible(true);
                targetMethod = tempMethod;
            }

            // For (5, 10) the array holds Integer 5 and Integer 10, and invoke unboxes them to the
            // two int parameters in the same order.
            Object[] args = new Object[]{initValue, increaseMax};
            try {
                tempMethod.invoke(thisObject, args);
            } catch (InvocationTargetException e) {
                // The target's own exception reaches the caller, not InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions through without a throws clause on this method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
