/*
 * Calls a one-parameter void method on the given target by reflection, passing an int. The class
 * and method names come from StringResolver keys. The first call loads the class and tries
 * getMethod, falling back to a declared-method search up the superclass chain. The found method is
 * made accessible and cached in static fields for later calls. Exceptions from the invoked method
 * are unwrapped, and any throwable is rethrown undeclared through sneakyRethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerVoidObjectInt {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(Object target, int arg0) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // Only cachedMethod decides whether to look up again. cachedClass alone being set does
            // not skip the lookup.
            if (method == null) {
                String className = StringResolver.resolve("61398");
                String methodName = StringResolver.resolve("61399");
                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = clazz;
                // int.class matches only a primitive int parameter, not an Integer one.
                Class[] paramTypes = new Class[] {
                        int.class
                };
                try {
                    // If getMethod throws NoSuchMethodException, the loop asks findDeclaredMethod
                    // of the loaded class, then of each superclass, and stops at the first that
                    // succeeds.
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the superclasses.
                    Class c = clazz;
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(c, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                        }
                        c = c.getSuperclass();
                    }
                }
                // This lets a non-public method found by the declared walk be invoked without
                // IllegalAccessException.
                method.setAccessible(true);
                cachedMethod = method;
            }
            // arg0 is boxed to Integer; Method.invoke unboxes it back to int for the call.
            Object[] args = new Object[] {
                    arg0
            };
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
         // The unchecked cast to T lets checked throwables escape without a throws clause.
         throw (T) thrown;
    }
}
