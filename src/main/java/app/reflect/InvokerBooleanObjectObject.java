/*
 * Calls a one-argument method on the given target by reflection and returns its boolean result.
 * The class name, method name and parameter type all come from StringResolver keys. The first call
 * resolves and caches the class and method; later calls only build the argument array and invoke.
 * Exceptions from the invoked method are unwrapped from InvocationTargetException and rethrown
 * unwrapped through sneakyRethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerBooleanObjectObject {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean invokeBoolean(Object target, Object arg0) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // If the lookup fails before cachedMethod is set, the next call repeats the full
            // lookup, even though cachedClass may already be filled.
            if (method == null) {
                String className = StringResolver.resolve("61544");
                String methodName = StringResolver.resolve("61545");
                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = clazz;
                // This forName call sits outside the try around the class load. A
                // ClassNotFoundException here is therefore not turned into NoClassDefFoundError;
                // it reaches the outer catch and is rethrown unchanged.
                Class[] paramTypes = new Class[] {
                        ReflectionUtils.forName(StringResolver.resolve("61546"))
                };
                try {
                    // getMethod is tried first. On NoSuchMethodException, the loop tries
                    // findDeclaredMethod on the loaded class and then on each superclass until one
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
                // This allows a non-public method found through the declared-method walk to be
                // invoked.
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] args = new Object[] {
                    arg0
            };
            try {
                Object ret = method.invoke(target, args);
                // The cast unboxes the result, so a null return ends in NullPointerException.
                return (Boolean) ret;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
         // The unchecked cast to T lets checked throwables escape undeclared. The RuntimeException
         // return type exists only so the caller can write "throw".
         throw (T) thrown;
    }
}
