/*
 * Calls a two-parameter method by reflection without a receiver object and returns the result as
 * zzcf. Despite its name, instance is passed as the first argument, not as the target. The method
 * is looked up once from StringResolver names, using ReflectionUtils with a superclass fallback,
 * then opened and cached for later calls. Failures reach the caller unchecked.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PairArgResultInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;


    public static zzcf invokeForResultWithTwoArgs(Object instance, Object arg1) {
        try {
            Class cls = cachedClass;
            Method method = cachedMethod;
            
            if (method == null) {
                String className = StringResolver.resolve("53081");
                String methodName = StringResolver.resolve("53082");
                try {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[]{
                        ReflectionUtils.forName(StringResolver.resolve("53083")),
                        ReflectionUtils.forName(StringResolver.resolve("53084"))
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
                            cls = cls.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            // instance and arg1 fill the two parameters in order; the target object is cls below.
            Object[] args = new Object[]{instance, arg1};
            try {
                // Method.invoke ignores the receiver when the method is static; for an instance
                // method, cls would be rejected unless it is an instance of the declaring class.
                return (zzcf) method.invoke(cls, args);
            } catch (InvocationTargetException e) {
                // Rethrown so callers see the target method's own failure.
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
