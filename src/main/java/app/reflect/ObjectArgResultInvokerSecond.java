/*
 * Reflectively calls a method with one parameter on the given object and hands back its result as
 * zzpx. The class name, method name and parameter type name come from StringResolver. The first
 * call loads and resolves them, opens the method and caches it, and every later call reuses that
 * Method. Any thrown error, checked or unchecked, reaches the caller without a throws clause.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzpx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectArgResultInvokerSecond {
    private static Class cachedClass;
    private static Method cachedMethod;


    public static zzpx invokeForResultWithArgSecond(Object instance, Object arg) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;
            
            // No locking guards this check, so concurrent first calls may each perform the lookup
            // before one stores its result.
            if (method == null) {
                String className = StringResolver.resolve("53459");
                String methodName = StringResolver.resolve("53460");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("53461"))
                };

                try {
                    method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Advancing cls here changes only the local; cachedClass still refers
                            // to the class named by StringResolver.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            Object[] args = new Object[]{arg};
            try {
                return (zzpx) method.invoke(instance, args);
            } catch (InvocationTargetException e) {
                // The cause is thrown instead of the InvocationTargetException wrapper.
                throw e.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
