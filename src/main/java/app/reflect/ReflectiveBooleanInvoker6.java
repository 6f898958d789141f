/*
 * Calls a one-argument boolean method on a given instance, finding it by reflection the first time
 * callBoolean runs. StringResolver keys give the class name, the method name and the parameter's
 * type. ReflectionUtils.getMethod is tried first, then findDeclaredMethod on the class and each
 * superclass. The Method is made accessible and cached statically, so subsequent calls only build
 * the argument array and invoke. Exceptions from the target are unwrapped and rethrown unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveBooleanInvoker6 {
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Class cachedClass;

    /**
     * Null until the first lookup finishes. It is set only once the method is accessible.
     */
    @SuppressWarnings("rawtypes")
    private static Method cachedMethod;

    /**
     * @param override Instance on which method is executed
     * @param obj Argument passed to the method
     */
    @SuppressWarnings("checkstyle:magicnumber")
    public static boolean callBoolean(
            Object override,
            Object obj) {
        try {
            Class<?> cls = cachedClass;
            @SuppressWarnings("rawtypes")
            Method method = cachedMethod;
            if (method == null) {
                String tint = StringResolver.resolve("52019");
                String tint1 = StringResolver.resolve("52020");
                try {
                    cachedClass = cls = ReflectionUtils.forName(tint);
                } catch (ClassNotFoundException ignored) {
                    throw new NoClassDefFoundError(ignored.getMessage());
                }
                Class<?>[] tintArray = new Class<?>[1];
                // This class load sits outside the ClassNotFoundException handler above. A missing
                // parameter class therefore escapes through sneakyThrow as ClassNotFoundException,
                // not as NoClassDefFoundError.
                tintArray[0] = ReflectionUtils.forName(StringResolver.resolve("52021"));
                try {
                    method = ReflectionUtils.getMethod(cls, tint1, tintArray);
                } catch (NoSuchMethodException noSuchException) {
                    // Walk up the hierarchy until the declared method is found
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(
                                    cls, tint1, tintArray);
                            break;
                        }
                        catch (NoSuchMethodException ignored) {
                        }
                        cls = cls.getSuperclass();
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            
            // obj fills the single argument slot, and override is the receiver.
            Object[] prettyCallArgs = new Object[1];
            prettyCallArgs[0] = obj;
            try {
                Object output = method.invoke(override, prettyCallArgs);
                // Unboxes the Boolean. A null result throws NullPointerException, and a
                // non-Boolean result throws ClassCastException.
                return (Boolean) output;
            } catch (InvocationTargetException invocationTargetException) {
                // Rethrows what the target itself threw.
                throw invocationTargetException.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
