/*
 * Turns one object into a String by calling a single-parameter method found through reflection,
 * passing the object as that parameter. The class, the method name and the parameter type come
 * from StringResolver and are resolved once. The class and the Method are then held in static
 * fields. Any failure is rethrown unchanged through sneakyThrow, so format declares nothing.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringArgCaller {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static String format(final Object obj) {
        try {
            Class cachedClass = StringArgCaller.cachedClass;
            Method method = StringArgCaller.cachedMethod;
            if (method == null) {
                final String className = StringResolver.resolve("50672");
                final String methodName = StringResolver.resolve("50673");
                try {
                    cachedClass = ReflectionUtils.forName(className);
                    StringArgCaller.cachedClass = cachedClass;
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // The parameter type is loaded outside the preceding try, so if that class is
                // missing, the caller gets the ClassNotFoundException itself, not a
                // NoClassDefFoundError.
                final Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("50674"))};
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
                StringArgCaller.cachedMethod = method;
            }
            try {
                // obj is the argument, not the receiver. The class object given as receiver is
                // ignored by Method.invoke when the method is static.
                return (String) method.invoke(cachedClass, new Object[]{obj});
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
