/*
 * Calls a two-argument method on target through reflection, ignoring any result. The class, method
 * and parameter type names come from StringResolver. On the first call the method is found with
 * findDeclaredMethod, opened with setAccessible and stored in a static field, so later calls skip
 * to invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidPairCallAlt {
    private static Class targetClass;
    /**
     * Null until a lookup succeeds; a lookup that throws leaves it null and is retried next time.
     */
    private static Method targetMethod;

    public static void invokeVoid(Object target, Object arg, Object arg2) {
        try {
            Class targetClass = ReflectiveVoidPairCallAlt.targetClass;
            Method targetMethod = ReflectiveVoidPairCallAlt.targetMethod;
            if (targetMethod == null) {
                String className = StringResolver.resolve("40073");
                String methodName = StringResolver.resolve("40074");
                try {
                    targetClass = ReflectiveVoidPairCallAlt.targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException notFound) {
                    String message = notFound.getMessage();
                    // The original message is kept; the ClassNotFoundException itself is not
                    // attached as cause.
                    throw new NoClassDefFoundError(message);
                }
                targetMethod = ReflectionUtils.findDeclaredMethod(targetClass, methodName, ReflectionUtils.forName(StringResolver.resolve("40075")), ReflectionUtils.forName(StringResolver.resolve("40076")));
                targetMethod.setAccessible(true);
                ReflectiveVoidPairCallAlt.targetMethod = targetMethod;
            }
            // arg and arg2 must match the two resolved parameter types, or invoke throws
            // IllegalArgumentException.
            Object[] args = new Object[] { arg, arg2 };
            try {
                targetMethod.invoke(target, args);
                return;
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
