/*
 * Calls a one-parameter void method on the target by reflection. The class, method name and
 * parameter type are all resolved from StringResolver names. Unlike the public-first lookups
 * elsewhere, it searches only the methods declared in the named class itself and never walks up to
 * superclasses. The accessible Method is cached after the first call, and every failure is
 * rethrown unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DeclaredInvokeOneBridge {

    private static Class clazz;
    private static Method method;

    public static void writeDeclaredValue(Object target, Object jsonValue) {
        try {
            Class clazz = DeclaredInvokeOneBridge.clazz;
            Method method = DeclaredInvokeOneBridge.method;

            // The lookup runs only until a Method has been cached, and a failing lookup leaves the
            // field null.
            if (method == null) {

                String className = StringResolver.resolve("70576");
                String METHOD_NAME = StringResolver.resolve("70577");

                try {
                    clazz = ReflectionUtils.forName(className);
                    DeclaredInvokeOneBridge.clazz = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter type is loaded by name inside the same try. If that name does not
                // resolve, its ClassNotFoundException reaches rethrow as is, not as
                // NoClassDefFoundError.
                method = ReflectionUtils.findDeclaredMethod(clazz, METHOD_NAME, ReflectionUtils.forName(StringResolver.resolve("70578")));
                method.setAccessible(true);

                DeclaredInvokeOneBridge.method = method;
            }

            try {
                // jsonValue must be an instance of the resolved parameter type, or invoke throws
                // IllegalArgumentException.
                method.invoke(target, jsonValue);
            } catch (InvocationTargetException e) {
                // Rethrows the exception the target method raised, not its wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic cast trick that throws any throwable without a throws clause.
        throw (T) thrown;
    }

}
