/*
 * Fetches a LottieComposition by calling a no-argument instance method on the given object, found
 * by reflection from resolved class and method names. The first call looks the Method up, first as
 * a public method and then among declared methods up the superclass chain, makes it accessible and
 * caches it in static fields. Later calls reuse the cached Method, and thrown exceptions are
 * unwrapped and rethrown without being wrapped in a checked type.
 */
package app.reflect;

import com.airbnb.lottie.LottieComposition;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CompositionBridge {

    private static Class<?> targetClass;
    private static Method targetMethod;

    public static LottieComposition fetchComposition(Object target) throws IllegalAccessException {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String strA = StringResolver.resolve("40929");
                String strB = StringResolver.resolve("40930");
                try {
                    cls = targetClass = ReflectionUtils.forName(strA);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] parameterTypes = new Class[0];
                try {
                    // getMethod finds public methods, inherited ones included; a non-public method
                    // drops into the fallback below.
                    method = ReflectionUtils.getMethod(cls, strB, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.getDeclaredMethod(cls, strB, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // The walk moves only the local cls; targetClass still holds the class
                            // resolved from the key.
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                targetMethod = method;
            }
            try {
                return (LottieComposition) method.invoke(target, new Object[0]);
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
        throw (T) thrown;
    }

}
