/*
 * Reads a LottieComposition from the given object by calling a no-argument method found through
 * reflection. The Method is resolved once from StringResolver names, made accessible and cached in
 * static fields. Failures of any kind, including checked ones, leave getComposition through
 * sneakyThrow without appearing in its throws clause.
 */
package app.reflect;

import com.airbnb.lottie.LottieComposition;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveCompositionInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static LottieComposition getComposition(Object lottieDrawable) throws IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method m = cachedMethod;

            if (m == null) {
                String className = StringResolver.resolve("38115");
                String methodName = StringResolver.resolve("38116");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    // A missing target class is rethrown as the unchecked NoClassDefFoundError
                    // carrying the same message.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The method has zero parameters
                Class<?>[] paramTypes = {};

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
                // setAccessible lets a non-public method, including one found on a superclass,
                // still be invoked.
                m.setAccessible(true);
                cachedMethod = m;
            }

            try {
                // The method returns a LottieComposition, so we cast the result of invoke
                return (LottieComposition) m.invoke(lottieDrawable);
            } catch (InvocationTargetException e) {
                // Unwraps the invoked method's own exception before it reaches the outer catch.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // T is inferred as RuntimeException here, so the compiler accepts rethrowing any
            // Throwable; the throw keyword marks this path as ending.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
