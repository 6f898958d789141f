/*
 * Reads a boolean from a target object by reflectively calling a method that takes no arguments.
 * The first call resolves the class and method names through StringResolver, loads the class,
 * finds the method (first through getMethod, then by walking superclasses) and caches it, already
 * accessible, in a static field. Later calls reuse that method. Any exception, including the
 * target's own, leaves through rethrow without being wrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanQueryBridge {
    /**
     * Shared by all callers; stays null until a lookup succeeds.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static boolean invokeBooleanMethod(final Object target) throws IllegalAccessException {
        try {
            final Class clazz = BooleanQueryBridge.targetClass;
            Method targetMethod;
            // While the field is still null, every call tries the full lookup again.
            if ((targetMethod = BooleanQueryBridge.targetMethod) == null) {
                final String className = StringResolver.resolve("40120");
                final String methodName = StringResolver.resolve("40121");
                Class resolvedClass;
                try {
                    resolvedClass = ReflectionUtils.forName(className);
                    BooleanQueryBridge.targetClass = resolvedClass;
                }
                catch (ClassNotFoundException ex) {
                    // Turns the checked ClassNotFoundException into an unchecked error that
                    // carries the same message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] paramTypes = new Class[0];
                try {
                    targetMethod = ReflectionUtils.getMethod(resolvedClass, methodName, paramTypes);
                }
                catch (NoSuchMethodException ex) {
                    // Walk up the hierarchy until a declared method matches
                    Class superclass = resolvedClass;
                    // Starts at the loaded class and climbs one superclass per miss until some
                    // class declares a matching no-parameter method.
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
                // Made accessible before it is published in the static field, so non-public
                // methods also work on later calls.
                targetMethod.setAccessible(true);
                BooleanQueryBridge.targetMethod = targetMethod;
            }
            final Object[] args = new Object[0];
            try {
                // invoke returns a boxed value that is cast to Boolean and unboxed; a null result
                // throws NullPointerException.
                return ((Boolean)targetMethod.invoke(target, args));
            }
            catch (InvocationTargetException ex) {
                // Rethrows the cause so callers see the exception the target method threw.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            // Every failure in the block, checked or unchecked, goes through rethrow unchanged.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so this cast lets any throwable
        // escape undeclared; the RuntimeException return type only exists so callers can write
        // throw before the call.
        throw (T) thrown;
    }
}
