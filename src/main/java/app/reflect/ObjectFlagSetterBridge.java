/*
 * Calls a method taking two objects and a boolean on a target object through reflection. On first
 * use it loads the class and both object parameter types by name via StringResolver, finds the
 * method (getMethod first, then a superclass walk), makes it accessible and caches it. Later calls
 * skip straight to invoke. Any failure, from loading a class to an exception inside the target
 * method, leaves unwrapped through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectFlagSetterBridge {
    /**
     * Shared cache; null until a lookup succeeds.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static void invokeThreeArgMethod(final Object target, final Object firstArg, final Object secondArg, final boolean flag) throws ClassNotFoundException, IllegalAccessException {
        try {
            final Class clazz = ObjectFlagSetterBridge.targetClass;
            Method targetMethod;
            // A failed attempt stores nothing here, so the next call tries again.
            if ((targetMethod = ObjectFlagSetterBridge.targetMethod) == null) {
                final String className = StringResolver.resolve("40202");
                final String methodName = StringResolver.resolve("40203");
                Class resolvedClass;
                try {
                    resolvedClass = ReflectionUtils.forName(className);
                    ObjectFlagSetterBridge.targetClass = resolvedClass;
                }
                catch (ClassNotFoundException ex) {
                    // A missing target class is reported as an unchecked error with the loader's
                    // message.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // Both object parameter types are loaded by name; a ClassNotFoundException here
                // reaches the outer catch and is rethrown as is.
                final Class[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("40204")), ReflectionUtils.forName(StringResolver.resolve("40205")), Boolean.TYPE };
                try {
                    targetMethod = ReflectionUtils.getMethod(resolvedClass, methodName, paramTypes);
                }
                catch (NoSuchMethodException ex) {
                    // Walk up the hierarchy until a declared method matches
                    Class superclass = resolvedClass;
                    // Each miss moves the search one superclass up, until a class declares the
                    // three-parameter method.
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
                // Made accessible before caching so later calls can reach a non-public method.
                targetMethod.setAccessible(true);
                ObjectFlagSetterBridge.targetMethod = targetMethod;
            }
            // The argument order must match the resolved parameter types; flag is boxed and invoke
            // unboxes it to boolean.
            final Object[] args = { firstArg, secondArg, flag };
            try {
                // Any return value is discarded.
                targetMethod.invoke(target, args);
            }
            catch (InvocationTargetException ex) {
                // Passes on the target method's own exception instead of the wrapper.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            // Every failure goes through rethrow, whether or not it is one of the declared checked
            // types.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred unchecked T lets any throwable escape undeclared; the method
        // never returns.
        throw (T) thrown;
    }
}
