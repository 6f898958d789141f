/*
 * Calls one three-argument method, looked up by reflection, on the given instance without
 * returning a result. Its class name, method name and parameter type names are resolved through
 * StringResolver.resolve on the first call. The Method is then made accessible and kept in a
 * static field for reuse. Lookup failures and the target's exceptions are rethrown unchanged
 * through sneakyThrow, so invokeVoidThreeArgs declares no exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidThreeArgCaller {

    private static Class targetClass;
    /**
     * Null until the first lookup finishes; once set, every later call skips the lookup block.
     */
    private static Method targetMethod;

    public static void invokeVoidThreeArgs(Object instance, Object arg0, Object arg1, Object arg2) {
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveVoidThreeArgCaller.targetClass;
            // A single read of the field keeps one Method reference for the rest of the call.
            Method targetMethod = ReflectiveVoidThreeArgCaller.targetMethod;

            if (targetMethod == null) {
                Class clazz;
                String clazzName = StringResolver.resolve("52487");
                String methodName = StringResolver.resolve("52488");
                try {
                    clazz = ReflectionUtils.forName(clazzName);
                    ReflectiveVoidThreeArgCaller.targetClass = clazz;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    // A missing target class becomes NoClassDefFoundError with the same message.
                    throw new NoClassDefFoundError(message);
                }
                // Loaded outside the ClassNotFoundException handler, so a missing parameter type
                // propagates as ClassNotFoundException. The three types must be listed in the
                // target's parameter order.
                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("52489")),
                        ReflectionUtils.forName(StringResolver.resolve("52490")),
                        ReflectionUtils.forName(StringResolver.resolve("52491"))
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
                            // Moves one level up the hierarchy after each miss, then retries.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Suppresses access checks so a non-public method can be invoked.
                targetMethod.setAccessible(true);
                ReflectiveVoidThreeArgCaller.targetMethod = targetMethod; // Publish to field
            }
            try {
                // The three arguments follow the parameter type order, and any value returned by
                // invoke is discarded.
                targetMethod.invoke(instance, new Object[] {
                        arg0,
                        arg1,
                        arg2
                });
            } catch (InvocationTargetException cause) {
                // The target's own exception replaces the InvocationTargetException wrapper.
                throw cause.getCause();
            }
        } catch (Throwable t) {
            // The method is void, so no placeholder return is needed after sneakyThrow.
            sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The unchecked, erased cast rethrows the original throwable unchanged.
        throw (T) exception;
    }
}
