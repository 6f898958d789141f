/*
 * Returns the Throwable produced by a no-argument method called reflectively on the passed object,
 * with class and method names resolved by StringResolver. The first call finds the method, first
 * through ReflectionUtils.getMethod and then through declared methods up the class hierarchy, and
 * caches it in static fields. The Throwable obtained is returned, not thrown; only failures of the
 * call itself are rethrown, unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ThrowableAccessor {

    private static Class targetClass;

    private static Method targetMethod;

    public static Throwable getThrowable(Object an_Object) {
        try {
            Class clazz;
            Method method;

            // The static fields are unsynchronized, so concurrent first calls may both do the
            // lookup and both store their result.
            if (targetMethod == null) {
                final String className = StringResolver.resolve("37901");
                final String methodName = StringResolver.resolve("37902");
                // base
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // method
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Reached only when getMethod fails; each miss moves the search one superclass
                    // up.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // retry findDeclaredMethod to find inherited method;
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                targetMethod = method;
            }
            clazz = targetClass;
            method = targetMethod;

            Object[] args = new Object[0];

            try {
                return (Throwable) method.invoke(an_Object, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable th) {
            // Lets checked exceptions leave getThrowable without a throws clause.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

}
