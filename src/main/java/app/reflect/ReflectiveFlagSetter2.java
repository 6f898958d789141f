/*
 * Passes a boolean to a one-parameter method on the given object, found by reflection under names
 * from StringResolver. The first call loads the class, looks up the method with a primitive
 * boolean parameter, makes it accessible and caches it. Each call then invokes it and rethrows any
 * failure unchecked through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveFlagSetter2 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static void setFlag(Object obj, boolean value) throws IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method m = cachedMethod;

            // cachedMethod is stored only after setAccessible, so once it is non-null each call
            // skips this block and goes straight to invoke.
            if (m == null) {
                String className = StringResolver.resolve("38083");
                String methodName = StringResolver.resolve("38084");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Parameter type: boolean
                Class<?>[] paramTypes = {Boolean.TYPE};

                try {
                    m = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException innerEx) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                cachedMethod = m;
            }

            // value is autoboxed into the varargs array, and reflection unwraps it back to the
            // primitive parameter.
            try {
                // The method returns void, so we just invoke it
                m.invoke(obj, value);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it performs no check and simply throws the
        // original object.
        throw (T) thrown;
    }
}
