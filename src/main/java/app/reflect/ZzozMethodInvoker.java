/*
 * Calls a no-argument method on a given object and returns its result cast to zzoz. The first call
 * resolves the class and method names, looks up the method and caches it, made accessible, in a
 * static field; later calls reuse it. Every failure is rethrown through sneakyThrow, so checked
 * exceptions leave without being declared. This includes lookup errors and the target's own
 * exception, unwrapped from InvocationTargetException.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzoz;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

// Invoker for method to get zzoz from an object
public class ZzozMethodInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzoz invokeZzoz(Object obj) throws IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("52701");
                String methodName = StringResolver.resolve("52702");

                try {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[]{ };

                try {
                    // The public lookup is tried first. If it fails, the loop searches declared
                    // methods, starting at the resolved class and then moving up one superclass at
                    // a time, so a non-public inherited method is still found.
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            clazz = clazz.getSuperclass();
                        }
                    }
                }

                method.setAccessible(true);
                cachedMethod = method;
            }

            try {
                Object result = method.invoke(obj);
                return (zzoz) result;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased and does no runtime check, so t is thrown with its real type.
        // The RuntimeException return type only lets callers write throw.
        throw (T) t;
    }
}
