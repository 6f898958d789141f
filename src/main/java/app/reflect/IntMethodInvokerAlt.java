/*
 * Invokes a parameterless method, found by names resolved through StringResolver, on the supplied
 * receiver and converts the returned value to int. Resolution happens once: the class is loaded
 * and ReflectionUtils.getMethod is tried first. On NoSuchMethodException, findDeclaredMethod is
 * retried on each superclass in turn. The method found is made accessible and kept in cachedMethod
 * for every later call, and all throwables leave through rethrow without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntMethodInvokerAlt {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static int callIntMethod(Object receiver) {
        try {
            Class<?> currentClass = cachedClass;
            Method currentMethod = cachedMethod;

            // A failure anywhere in this block leaves cachedMethod null, so the next call repeats
            // the whole search.
            if (currentMethod == null) {
                String className = StringResolver.resolve("55120");
                String methodName = StringResolver.resolve("55121");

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
                            // A successful find leaves the loop; each failure climbs to the
                            // superclass.
                            currentMethod = ReflectionUtils.findDeclaredMethod(targetClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                // Lets invoke proceed even if the found method is not public.
                currentMethod.setAccessible(true);
                cachedMethod = currentMethod;
            }

            Object[] args = new Object[]{};

            try {
                Object result = currentMethod.invoke(receiver, args);
                // Casting Object to int unboxes through Integer, so null yields
                // NullPointerException and a non-Integer result yields ClassCastException.
                return (int) result;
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
