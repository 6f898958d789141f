/*
 * Calls a static three-argument method with no result through reflection; the class name, method
 * name and all three parameter types come from StringResolver. The first call loads those classes,
 * finds the method, opens access and caches it in a static field; later calls go straight to
 * invoke. Any failure reaches the caller unchanged through rethrowUnchecked, though the signature
 * declares no exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ThreeArgVoidInvoker2 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeWithThreeArgs(final Object o, final Object o2, final Object o3) {
        try {
            Class clazz = ThreeArgVoidInvoker2.cachedClass;
            Method method = ThreeArgVoidInvoker2.cachedMethod;
            if (method == null) {
                final String stringResolve = StringResolver.resolve("69826");
                final String stringResolve2 = StringResolver.resolve("69827");
                try {
                    clazz = ReflectionUtils.forName(stringResolve);
                    // Stored before the method search; if that search fails, the class stays
                    // cached while the method does not, and the next call repeats the lookup.
                    ThreeArgVoidInvoker2.cachedClass = clazz;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // Each parameter class is loaded by name; a ClassNotFoundException here is not
                // converted to an error but reaches the outer catch as is.
                final Class[] parameterTypes = { ReflectionUtils.forName(StringResolver.resolve("69828")), ReflectionUtils.forName(StringResolver.resolve("69829")), ReflectionUtils.forName(StringResolver.resolve("69830")) };
                try {
                    method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
                }
                catch (final NoSuchMethodException originalException) {
                    // Walks up the superclass chain, trying the declared-method search at each
                    // level until one matches.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, stringResolve2, parameterTypes);
                        }
                        catch (NoSuchMethodException t) {
                            clazz = clazz.getSuperclass();
                            continue;
                        }
                        break;
                    }
                }
                // Lets invoke call a non-public method returned by the declared-method search.
                method.setAccessible(true);
                ThreeArgVoidInvoker2.cachedMethod = method;
            }
            try {
                // clazz is passed as the receiver, which invoke ignores only when the method is
                // static; o, o2 and o3 fill the three parameters in order.
                method.invoke(clazz, o, o2, o3);
            }
            catch (InvocationTargetException ex2) {
                // Throws the target's own exception instead of the reflective wrapper.
                throw ex2.getCause();
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // With T erased there is no run-time cast, so checked exceptions pass unchanged.
        throw (T) thrown;
    }
}
