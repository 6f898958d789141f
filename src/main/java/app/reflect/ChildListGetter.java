/*
 * Reads a List from a target object by calling a no-argument method found through reflection, with
 * the class and method names supplied by StringResolver keys. The Method is resolved on the first
 * call: public methods are tried first, then declared methods up the superclass chain. The result
 * is made accessible and cached statically for reuse. Exceptions from the called method are
 * unwrapped before being rethrown.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ChildListGetter {

    private static Class<?> cachedClass;
    /**
     * Stays null until a lookup completes; once set, the class loading and search below are
     * skipped on every later call.
     */
    private static Method cachedMethod;

    public static List getChildList(Object target) throws Throwable {
        Class<?> clazz = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("41210");
            String methodName = StringResolver.resolve("41211");
            try {
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                // A missing class surfaces as NoClassDefFoundError with the same message instead
                // of as a checked exception.
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class<?>[] parameterTypes = new Class<?>[0];
            try {
                method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
            } catch (NoSuchMethodException ignored) {
                // Fall back to declared methods, walking up the class hierarchy until found.
                while (true) {
                    try {
                        // On each miss the search moves one level up through getSuperclass, so a
                        // method declared on a parent class is accepted.
                        method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException ignored1) {
                        clazz = clazz.getSuperclass();
                    }
                }
            }

            // Required so that a non-public declared method can be invoked.
            method.setAccessible(true);
            cachedMethod = method;
        }

        Object[] parameters = new Object[0];
        try {
            // The result is returned as a raw List with no check on element types; a result that
            // is not a List throws ClassCastException.
            return (List) method.invoke(target, parameters);
        } catch (InvocationTargetException e) {
            // Rethrows the exception raised inside the target method rather than the reflective
            // wrapper.
            throw e.getCause();
        }
    }

}
