/*
 * Calls a no-argument void method on the given target by reflection, with the class and method
 * names resolved from StringResolver keys. The first call loads the class, tries getMethod and
 * falls back to declared methods up the superclass chain. It then makes the method accessible and
 * caches it. Later calls only invoke. Exceptions from the invoked method are unwrapped, and every
 * throwable, not just the declared IllegalAccessException, is rethrown through sneakyRethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerVoidObjectNoArgsChecked {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(Object target)  throws IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // If the lookup fails before cachedMethod is set, the next call repeats it from the
            // start.
            if (method == null) {
                String className = StringResolver.resolve("61768");
                String methodName = StringResolver.resolve("61769");
                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // Only the message survives; the original exception is not attached as the
                    // cause.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = clazz;
                Class[] paramTypes = new Class[] {
                };
                try {
                    // getMethod is tried first. On NoSuchMethodException, findDeclaredMethod is
                    // tried on each class from the loaded one upward, and the loop stops at the
                    // first success.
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
                // This is needed for a non-public method found by the declared walk.
                method.setAccessible(true);
                cachedMethod = method;
            }
            // The array is empty because the target method takes no parameters.
            Object[] args = new Object[] {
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
         // The unchecked cast to T lets any throwable escape without being declared.
         throw (T) thrown;
    }
}
