/*
 * Returns a List by invoking a no-argument method located reflectively on a target object, with
 * the class and method names taken from StringResolver keys. The first call loads the class, tries
 * public lookup, falls back to declared methods up the superclass chain, and caches the accessible
 * Method. The whole body sits in a try whose catch forwards any Throwable through sneakyThrow.
 * Although only IllegalAccessException is declared, a caller may therefore receive any checked
 * exception raised by the lookup or by the invoked code.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ItemListGetter {

    private static Class<?> cachedClass;
    /**
     * Null until the lookup below finishes; a non-null value means later calls go straight to
     * invoke.
     */
    private static Method cachedMethod;

    public static List getItemList(Object target) throws IllegalAccessException {
        try {
            Class<?> clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("41164");
                String methodName = StringResolver.resolve("41165");
                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    // This Error is also caught by the outer catch and rethrown unchanged.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class<?>[] parameterTypes = new Class<?>[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException ignored) {
                    // Fall back to declared methods, walking up the class hierarchy until found.
                    while (true) {
                        try {
                            // A miss climbs to the superclass and retries, so a method declared on
                            // an ancestor is matched at the first level that has it.
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ignored1) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                // Makes a non-public declared method callable through invoke.
                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] parameters = new Object[0];
            try {
                // The value is cast to a raw List; a result of any other type raises
                // ClassCastException.
                return (List) method.invoke(target, parameters);
            } catch (InvocationTargetException e) {
                // Surfaces the target method's own exception instead of InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // The compiler treats sneakyThrow's result as RuntimeException, so checked causes
            // leave this method undeclared.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op at runtime, so the same object is thrown.
        throw (T) thrown;
    }

}
