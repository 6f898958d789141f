/*
 * Calls one three-argument method, looked up by reflection, on the given instance and discards any
 * result. The class name, method name and three parameter type names come from
 * StringResolver.resolve. The Method is resolved once, made accessible and cached in a static
 * field. Any Throwable from lookup or from the target is rethrown unchanged through sneakyThrow,
 * so invokeVoidThreeArgsAlt declares no exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidThreeArgAltCaller {

    private static Class targetClass;
    /**
     * Null until the first lookup completes; after that, calls go straight to invoke.
     */
    private static Method targetMethod;

    public static void invokeVoidThreeArgsAlt(Object instance, Object arg0, Object arg1, Object arg2) {
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveVoidThreeArgAltCaller.targetClass;
            // Reading the field once keeps a single Method reference for the whole call.
            Method targetMethod = ReflectiveVoidThreeArgAltCaller.targetMethod;

            if (targetMethod == null) {
                Class clazz;
                String clazzName = StringResolver.resolve("52522");
                String methodName = StringResolver.resolve("52523");
                try {
                    clazz = ReflectionUtils.forName(clazzName);
                    ReflectiveVoidThreeArgAltCaller.targetClass = clazz;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    // A missing target class becomes NoClassDefFoundError, keeping the message.
                    throw new NoClassDefFoundError(message);
                }
                // These three loads sit outside the handler above, so a missing parameter type
                // surfaces as ClassNotFoundException. Their order must match the target's
                // parameter order.
                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("52524")),
                        ReflectionUtils.forName(StringResolver.resolve("52525")),
                        ReflectionUtils.forName(StringResolver.resolve("52526"))
                };
                try {
                    Method m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                    targetMethod = m;
                } catch (NoSuchMethodException cause2) {
                    // Search the declared methods in base classes
                    while (true) {
                        try {
                            Method method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            targetMethod = method;
                            break;
                        } catch (NoSuchMethodException cause3) {
                            // Climbs one superclass per miss and retries the declared-method
                            // lookup.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Suppresses access checks so a non-public method can be invoked.
                targetMethod.setAccessible(true);
                ReflectiveVoidThreeArgAltCaller.targetMethod = targetMethod; // Publish to field
            }
            try {
                // Arguments are passed in the same order as the parameter types, and the value
                // returned by invoke is ignored.
                targetMethod.invoke(instance, new Object[] {
                        arg0,
                        arg1,
                        arg2
                });
            } catch (InvocationTargetException cause) {
                // Rethrows the target's own exception instead of the wrapper.
                throw cause.getCause();
            }
        } catch (Throwable t) {
            // No placeholder return follows because the method is void; a normal return means the
            // target call completed.
            sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The erased cast throws the original throwable unchanged.
        throw (T) exception;
    }
}
