/*
 * Calls a one-argument method that returns a boolean on a given object, using reflection with the
 * class, method and parameter-type names taken from StringResolver keys. On the first call the
 * names are resolved and ReflectionUtils.getMethod is tried. If that throws NoSuchMethodException,
 * a declared-method search climbs the superclass chain. The accessible Method is then cached in a
 * static field, so later calls only invoke it. Any throwable, including the target's own, is
 * rethrown unchecked through sneakyThrow, so callers need no throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BoolArgBridge {
    private static Class targetClass;
    /**
     * Cached Method. While it is null, each call repeats the full lookup.
     */
    private static Method targetMethod;

    public static boolean checkBooleanWithArg(Object instance, Object arg) {
        try {
            Class clazz = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String className = StringResolver.resolve("70910");
                String methodName = StringResolver.resolve("70911");
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException e) {
                    // Only the target class is converted to an Error; the parameter type loaded
                    // below still fails with ClassNotFoundException.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String paramTypeName = StringResolver.resolve("70912");
                Class<?> paramType = ReflectionUtils.forName(paramTypeName);
                Class<?>[] paramTypes = new Class<?>[]{paramType};
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException primary) {
                    // Fall back to declared methods, walking up the class hierarchy
                    Class<?> search = clazz;
                    // The loop ends only when a lookup succeeds; each NoSuchMethodException moves
                    // the search one level up to the superclass.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(search, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            search = search.getSuperclass();
                        }
                    }
                }

                // Needed so a non-public method found by the fallback can be invoked.
                method.setAccessible(true);
                targetMethod = method;
            }
            Object[] args = new Object[]{arg};
            try {
                Object result = method.invoke(instance, args);
                // The Boolean is unboxed on return, so a null result throws NullPointerException.
                return (Boolean) result;
            } catch (InvocationTargetException e) {
                // Unwrapping lets callers see the invoked method's own exception.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
