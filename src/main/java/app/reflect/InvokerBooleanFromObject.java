/*
 * Calls a no-argument method on the given target by reflection and returns its boolean result; the
 * class and method names come from StringResolver keys. The first call loads the class, finds the
 * method, makes it accessible and stores both in static fields, and later calls go straight to the
 * invocation. Exceptions thrown by the invoked method are unwrapped from
 * InvocationTargetException. Every throwable, checked or not, then leaves through sneakyRethrow
 * without being wrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerBooleanFromObject {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean invokeBoolean(Object target) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // cachedMethod is written only after setAccessible succeeds. A failure anywhere in the
            // lookup therefore leaves it null, and the next call repeats the whole lookup,
            // including reloading the class.
            if (method == null) {
                String className = StringResolver.resolve("61508");
                String methodName = StringResolver.resolve("61509");
                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // Only the message is carried over. The ClassNotFoundException is not attached
                    // as the cause.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = clazz;
                Class[] paramTypes = new Class[] {
                };
                try {
                    // getMethod is tried first. The fallback below asks findDeclaredMethod of the
                    // loaded class and then of each superclass in turn, and stops at the first one
                    // that does not throw.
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
                // This is needed when the method came from the declared-method fallback and is not
                // public; without it, invoke would throw IllegalAccessException.
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] args = new Object[] {
            };
            try {
                Object ret = method.invoke(target, args);
                // The cast unboxes the result. A null result fails with NullPointerException, and
                // a non-Boolean result fails with ClassCastException.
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
         // Because the cast is to the type variable T, it is unchecked, so a checked throwable can
         // leave methods that do not declare it. The RuntimeException return type lets callers
         // write "throw sneakyRethrow(t)" so the compiler sees that branch end.
         throw (T) thrown;
    }
}
