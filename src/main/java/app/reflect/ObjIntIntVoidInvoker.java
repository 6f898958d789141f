/*
 * Calls a void method that takes an object and two ints on the given instance through reflection.
 * The class name, method name and the type of the first parameter all come from StringResolver
 * keys. The first call builds the parameter types, tries getMethod and then declared methods up
 * the superclass chain, enables access and caches the Method. Later calls only invoke it, and all
 * failures are rethrown with their original types.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Calls a method looked up by reflection on first use and cached afterwards.
public class ObjIntIntVoidInvoker {
    /**
     * Holds the accessible Method once a lookup succeeds; it stays null after a failed attempt, so
     * the next call retries.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static void setValueAt(Object instance, Object value, int rowPrim, int colPrim) {
        try {
            Method m = targetMethod;
            final Class cls = targetClass;
            if (m == null) {
                final String className = StringResolver.resolve("61352");
                final String methodName = StringResolver.resolve("61353");
                Class<?> clazz;
                try {
                    clazz = ReflectionUtils.forName(className);
                    targetClass = clazz;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // The first parameter type is loaded by name; if that fails, a
                // ClassNotFoundException passes out as it is, without being converted to
                // NoClassDefFoundError.
                Class<?>[] paramTypes = new Class<?>[]{ReflectionUtils.forName(StringResolver.resolve("61354")), int.class, int.class};
                try {
                    m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to the declared methods, walking up the class hierarchy.
                    Class<?> curr = clazz;
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(curr, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ignored) {
                            curr = curr.getSuperclass();
                        }
                    }
                }
                // Access is granted before caching, so later calls can invoke the cached Method
                // directly.
                m.setAccessible(true);
                targetMethod = m;
            }
            // The value is passed as it is, and the ints are boxed; invoke throws
            // IllegalArgumentException if the value does not fit the resolved first parameter
            // type.
            Object[] invokeArgs = new Object[]{value, rowPrim, colPrim};
            try {
                m.invoke(instance, invokeArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the exception so callers see what the target method threw.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast lets any throwable leave with its original type, without being
        // declared.
        throw (T) thrown;
    }
}
