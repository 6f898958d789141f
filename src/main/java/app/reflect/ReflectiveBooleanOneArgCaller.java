/*
 * Calls one method, looked up by reflection, on the given instance with one argument and returns
 * its boolean result. The class name, method name and parameter type name all come from
 * StringResolver.resolve. The Method is resolved once, made accessible and cached in a static
 * field for later calls. Every Throwable, whether from lookup or from the target, is rethrown
 * through sneakyThrow, so invokeBooleanOneArg has no throws clause yet can still throw checked
 * exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveBooleanOneArgCaller {

    private static Class targetClass;
    /**
     * Null until the first lookup completes; a non-null value means the lookup is skipped.
     */
    private static Method targetMethod;

    public static boolean invokeBooleanOneArg(Object instance, Object arg0) {
        Object r;
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveBooleanOneArgCaller.targetClass;
            // Working from a local copy keeps one Method reference for the rest of the call, even
            // if the field is written meanwhile.
            Method targetMethod = ReflectiveBooleanOneArgCaller.targetMethod;

            if (targetMethod == null) {
                Class clazz;
                String clazzName = StringResolver.resolve("52705");
                String methodName = StringResolver.resolve("52706");
                try {
                    clazz = ReflectionUtils.forName(clazzName);
                    ReflectiveBooleanOneArgCaller.targetClass = clazz;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    throw new NoClassDefFoundError(message);
                }
                // This forName call lies outside the ClassNotFoundException handler above, so a
                // missing parameter type propagates as ClassNotFoundException rather than
                // NoClassDefFoundError.
                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("52707"))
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
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Suppresses access checks so a non-public method can be invoked.
                targetMethod.setAccessible(true);
                ReflectiveBooleanOneArgCaller.targetMethod = targetMethod; // Publish to field
            }
            try {
                Object res = targetMethod.invoke(instance, new Object[] {
                        arg0
                });
                r = res;
            } catch (InvocationTargetException cause) {
                // Rethrows the target's own exception in place of the InvocationTargetException
                // wrapper.
                throw cause.getCause();
            }
            // The Object result is cast to Boolean and unboxed to produce the primitive return
            // value.
            return (boolean) r;
        } catch (Throwable t) {
            sneakyThrow(t);
            // Never reached, since sneakyThrow always throws; it is present only so the method has
            // a return on every path.
            return false;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged. At
        // the call site T is inferred as RuntimeException, which is why the caller needs no throws
        // clause.
        throw (T) exception;
    }
}
