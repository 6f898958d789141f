/*
 * Calls one no-argument method, looked up by reflection, on the given instance and returns its
 * result cast to String. The class and method names come from StringResolver.resolve. The Method
 * is resolved once, made accessible and cached in a static field. Any Throwable from lookup or
 * from the target is rethrown unchecked through sneakyThrow, so callers may receive exceptions
 * beyond the declared IllegalAccessException.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveStringCaller4 {

    private static Class targetClass;
    /**
     * Null until the first lookup finishes; after that, calls go directly to invoke.
     */
    private static Method targetMethod;

    public static String invokeString(Object instance) throws IllegalAccessException {
        Object r;
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveStringCaller4.targetClass;
            // One read of the field gives the call a single Method reference throughout.
            Method targetMethod = ReflectiveStringCaller4.targetMethod;

            if (targetMethod == null) {
                Class clazz;
                String clazzName = StringResolver.resolve("52443");
                String methodName = StringResolver.resolve("52444");
                try {
                    clazz = ReflectionUtils.forName(clazzName);
                    ReflectiveStringCaller4.targetClass = clazz;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    // A missing class is reported as NoClassDefFoundError with the original
                    // message.
                    throw new NoClassDefFoundError(message);
                }
                // The empty parameter array selects only a no-argument overload.
                Class[] paramTypes = new Class[]{};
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
                            // After each miss the search climbs one superclass and tries again.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                // Suppresses access checks so a non-public method can be invoked.
                targetMethod.setAccessible(true);
                ReflectiveStringCaller4.targetMethod = targetMethod; // Publish to field
            }
            try {
                Object res = targetMethod.invoke(instance, new Object[0]);
                r = res;
            } catch (InvocationTargetException cause) {
                // The target's own exception is thrown instead of the reflective wrapper.
                throw cause.getCause();
            }
            // A null result passes through the cast as null.
            return (String) r;
        } catch (Throwable t) {
            sneakyThrow(t);
            // Unreachable, since sneakyThrow always throws.
            return null;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The erased cast rethrows the original throwable unchanged.
        throw (T) exception;
    }
}
