/*
 * Calls a two-parameter void method on the target by reflection. The class, method name and both
 * parameter types come from StringResolver. The method must be declared in the named class itself,
 * because only a declared-method search is done, with no public lookup and no superclass walk.
 * After the first successful lookup the Method is cached, and errors are rethrown without
 * wrapping.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DeclaredInvokeTwoBridge {

    private static Class clazz;
    private static Method method;

    public static void writeDeclaredValues(Object target, Object value, Object isUpdatable) {
        try {
            Class clazz = DeclaredInvokeTwoBridge.clazz;
            Method method = DeclaredInvokeTwoBridge.method;

            // The first call that completes the lookup fills the cache. Until then, each call
            // resolves again.
            if (method == null) {

                String className = StringResolver.resolve("71715");
                String METHOD_NAME = StringResolver.resolve("71716");

                try {
                    clazz = ReflectionUtils.forName(className);
                    DeclaredInvokeTwoBridge.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The two parameter types are matched in this order. Their ClassNotFoundException,
                // if any, is not converted and passes straight to rethrow.
                method = ReflectionUtils.findDeclaredMethod(clazz, METHOD_NAME, ReflectionUtils.forName(StringResolver.resolve("71717")),
                        ReflectionUtils.forName(StringResolver.resolve("71718")));
                method.setAccessible(true);

                DeclaredInvokeTwoBridge.method = method;
            }

            try {
                // Arguments go in the same order as the parameter types. A value that does not fit
                // its type makes invoke throw IllegalArgumentException.
                method.invoke(target, value, isUpdatable);
            } catch (InvocationTargetException e) {
                // Surfaces the target method's own exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Casting to T hides the checked status, so the throwable leaves as is.
        throw (T) thrown;
    }

}
