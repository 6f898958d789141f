/*
 * Calls a boolean-returning method with no parameters on a target object through reflection. On
 * the first call it resolves the class and method names from StringResolver keys, loads the class
 * and finds the method, falling back to a walk up the superclasses. It then makes the method
 * accessible and caches it in a static field. Later calls only invoke, and any failure is passed
 * to the caller unchanged through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanStateBridge {
    /**
     * Remains null until a lookup succeeds; after that it is reused by every call.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static boolean invokeBooleanMethod(final Object target) throws IllegalAccessException {
        try {
            final Class clazz = BooleanStateBridge.targetClass;
            Method targetMethod;
            // A previous failure leaves this null, so the next call redoes the whole lookup.
            if ((targetMethod = BooleanStateBridge.targetMethod) == null) {
                final String className = StringResolver.resolve("40160");
                final String methodName = StringResolver.resolve("40161");
                Class resolvedClass;
                try {
                    resolvedClass = ReflectionUtils.forName(className);
                    BooleanStateBridge.targetClass = resolvedClass;
                }
                catch (ClassNotFoundException ex) {
                    // Reports the missing class as an unchecked error that keeps the loader's
                    // message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] paramTypes = new Class[0];
                try {
                    targetMethod = ReflectionUtils.getMethod(resolvedClass, methodName, paramTypes);
                }
                catch (NoSuchMethodException ex) {
                    // Walk up the hierarchy until a declared method matches
                    Class superclass = resolvedClass;
                    // Climbs from the loaded class one superclass per NoSuchMethodException until
                    // a class declares a matching method.
                    while (true) {
                        try {
                            targetMethod = ReflectionUtils.findDeclaredMethod(superclass, methodName, paramTypes);
                        }
                        catch (NoSuchMethodException notDeclared) {
                            superclass = superclass.getSuperclass();
                            continue;
                        }
                        break;
                    }
                }
                // Accessibility is set before caching, so a cached method can be called even if it
                // is not public.
                targetMethod.setAccessible(true);
                BooleanStateBridge.targetMethod = targetMethod;
            }
            final Object[] args = new Object[0];
            try {
                // The boxed result is cast and unboxed; a null result raises NullPointerException
                // and a non-Boolean result raises ClassCastException.
                return ((Boolean)targetMethod.invoke(target, args));
            }
            catch (InvocationTargetException ex) {
                // Unwraps the reflection wrapper so the target's own exception reaches the caller.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            // All errors and exceptions from the lookup and the call pass through here unchanged.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked throwables escape without a throws clause; nothing
        // is ever returned.
        throw (T) thrown;
    }
}
