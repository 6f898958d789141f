/*
 * Calls a no-argument method on the given object through reflection and returns its String result.
 * The owning class and the method name are read from StringResolver once. The resolved Class and
 * Method are kept in static fields so later calls skip the lookup. Each failure, from class
 * loading to the call itself, is rethrown unchanged by sneakyThrow, so toText declares nothing.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NoArgStringInvoker2 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static String toText(final Object obj) {
        try {
            final Class knownClass = NoArgStringInvoker2.cachedClass;
            Method method = NoArgStringInvoker2.cachedMethod;
            if (method == null) {
                final String className = StringResolver.resolve("53098");
                final String methodName = StringResolver.resolve("53099");
                Class cachedClass;
                try {
                    cachedClass = ReflectionUtils.forName(className);
                    NoArgStringInvoker2.cachedClass = cachedClass;
                } catch (final ClassNotFoundException ex) {
                    // cachedMethod is still null on this path, so a later call starts the lookup
                    // again from the class name.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(cachedClass, methodName, parameterTypes);
                } catch (final NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the superclass chain.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cachedClass, methodName, parameterTypes);
                            break;
                        } catch (final NoSuchMethodException notDeclared) {
                            cachedClass = cachedClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                NoArgStringInvoker2.cachedMethod = method;
            }
            try {
                // If the target is an instance method, obj must be an instance of its declaring
                // class, or Method.invoke throws IllegalArgumentException.
                return (String) method.invoke(obj, new Object[0]);
            } catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
