/*
 * Calls one no-argument method, looked up by reflection, on the given instance and returns its int
 * result. The class and method names come from StringResolver.resolve. The Method is resolved
 * once, made accessible and cached in a static field. Any Throwable from lookup or from the target
 * is rethrown unchecked through sneakyThrow, so invokeInt declares no exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntCaller5 {

    private static Class targetClass;
    /**
     * Null until the first lookup finishes; once set, later calls skip straight to invoke.
     */
    private static Method targetMethod;

    public static int invokeInt(Object instance) {
        Object r;
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveIntCaller5.targetClass;
            Method targetMethod = ReflectiveIntCaller5.targetMethod;

            if (targetMethod == null) {
                Class clazz;
                String clazzName = StringResolver.resolve("52306");
                String methodName = StringResolver.resolve("52307");
                try {
                    clazz = ReflectionUtils.forName(clazzName);
                    ReflectiveIntCaller5.targetClass = clazz;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    // A missing class becomes NoClassDefFoundError with the same message.
                    throw new NoClassDefFoundError(message);
                }
                // An empty parameter array selects only the overload that takes no arguments.
                Class[] paramTypes = new Class[]{};
                try {
                    Method m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                    targetMethod = m;
                } catch (NoSuchMethodException cause) {
                    // Search the declared methods in base classes
                    while (true) {
                        try {
                            Method method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            targetMethod = method;
                            break;
                        } catch (NoSuchMethodException e) {
                            // After each miss the search moves one level up the class hierarchy
                            // and retries.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                targetMethod.setAccessible(true);
                ReflectiveIntCaller5.targetMethod = targetMethod; // Publish to field
            }
            try {
                // The empty argument array matches the empty parameter list used during lookup.
                Object res = targetMethod.invoke(instance, new Object[0]);
                r = res;
            } catch (InvocationTargetException cause) {
                throw cause.getCause();
            }
            // The Object result is cast to Integer and unboxed to the primitive int.
            return (int) r;
        } catch (Throwable t) {
            sneakyThrow(t);
            // Unreachable because sneakyThrow always throws; it is present only so the method
            // compiles.
            return 0;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The unchecked, erased cast rethrows the original throwable unchanged while letting
        // callers omit a throws clause.
        throw (T) exception;
    }
}
