/*
 * Calls a three-parameter method on the given object through reflection and ignores what it
 * returns. The owning class, the method name and all three parameter types are resolved from
 * StringResolver on the first call. The class and the Method are then cached in static fields and
 * reused. Failures at any step are rethrown unchanged through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ThreeArgVoidCaller2 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void dispatch(final Object obj, final Object first, final Object second, final Object third) {
        try {
            final Class knownClass = ThreeArgVoidCaller2.cachedClass;
            Method method = ThreeArgVoidCaller2.cachedMethod;
            if (method == null) {
                final String className = StringResolver.resolve("53140");
                final String methodName = StringResolver.resolve("53141");
                Class cachedClass;
                try {
                    cachedClass = ReflectionUtils.forName(className);
                    ThreeArgVoidCaller2.cachedClass = cachedClass;
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // Order matters: the three resolved types must match the declared parameter order,
                // and first, second and third are passed in that same order below.
                final Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("53142")), ReflectionUtils.forName(StringResolver.resolve("53143")), ReflectionUtils.forName(StringResolver.resolve("53144"))};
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
                ThreeArgVoidCaller2.cachedMethod = method;
            }
            try {
                // Any return value is dropped. A null obj works only if the method is static;
                // otherwise Method.invoke throws NullPointerException.
                method.invoke(obj, new Object[]{first, second, third});
            } catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException, and the erased cast does no check, so checked throwables
     * escape without being declared.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
