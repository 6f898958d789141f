/*
 * Calls a no-argument method on the given receiver by reflection and returns its result cast to
 * the zzs type. On the first call the owner class and method name come from StringResolver keys.
 * The Method is located, made accessible and cached in static fields. Because the method declares
 * Throwable, the target's own exceptions reach the caller unchanged.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzsInvoker2 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static com.google.android.gms.internal.mlkit_code_scanner.zzs invokeZzs(Object receiver) throws Throwable {
        Class cls = cachedClass;
        Method method = cachedMethod;
        if (method == null) {
            String className = StringResolver.resolve("52780");
            String methodName = StringResolver.resolve("52781");
            Class clazz;
            try {
                // The whole lookup sits inside this try, but only the class load is expected to
                // raise ClassNotFoundException.
                clazz = ReflectionUtils.forName(className);
                cachedClass = clazz;
                Class[] params = new Class[0];
                Method found;
                try { found = ReflectionUtils.getMethod(clazz, methodName, params); }
                catch (NoSuchMethodException e) {
                    // not public: search declared methods up the class hierarchy
                    while (true) {
                        try { found = ReflectionUtils.findDeclaredMethod(clazz, methodName, params); break; }
                        catch (NoSuchMethodException ignored) {}
                        // Reached only when findDeclaredMethod throws. Example: a miss on C moves
                        // clazz to C's parent.
                        clazz = clazz.getSuperclass();
                    }
                }
                found.setAccessible(true);
                method = found;
                cachedMethod = found;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        try {
            // The receiver must be an instance of the declaring class, and a null result passes
            // through as null.
            return (com.google.android.gms.internal.mlkit_code_scanner.zzs) method.invoke(receiver, new Object[0]);
        } catch (InvocationTargetException e) {
            // Unwrapping gives the caller the target's original exception.
            throw e.getCause();
        }
    }
}
