/*
 * Reflectively invokes a no-argument boolean method on the passed object. The first call finds the
 * method's class and name through StringResolver and caches the Method in static fields. All
 * failures, checked or not, leave readMode without a throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanModeReader {

    private static Class targetClass;

    private static Method targetMethod;

    public static boolean readMode(Object an_Object) {
        try {
            Class clazz;
            Method method;

            if (targetMethod == null) {
                final String className = StringResolver.resolve("60134");
                final String methodName = StringResolver.resolve("60135");
                // base
                try {
                    targetClass = ReflectionUtils.forName(className);
                    clazz = targetClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // method
                method = ReflectionUtils.findDeclaredMethod(clazz, methodName);
                method.setAccessible(true);
                targetMethod = method;
            }
            clazz = targetClass;
            method = targetMethod;

            Object[] args = new Object[0];

            try {
                return (Boolean) method.invoke(an_Object, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable th) {
            // Every Throwable, including the invoked method's unwrapped exception, goes out
            // through the helper; the throw keyword only satisfies the compiler, as the helper
            // never returns normally.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // With T inferred as RuntimeException at the call site, the cast is unchecked and a
        // checked exception passes through undeclared.
        throw (T) th;
    }

}
