/*
 * Calls a one-argument static method found by reflection and returns its result as a zzjq. The
 * first call has StringResolver supply the class, method and parameter type names, looks the
 * method up, makes it accessible, and stores it with its class in static fields. Later calls reuse
 * both and only invoke. Exceptions from the method are unwrapped before they reach the caller.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzjq;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScanResultArgBridge {
    private static Class<?> cachedClass;
    private static Method cachedMethod;

    public static zzjq callScanResultArg(Object target) throws Throwable {
        Class<?> clazz = cachedClass;
        Method method = cachedMethod;
        Object result;

        // Only a completed lookup sets cachedMethod; after a failure this whole block runs again.
        if (method == null) {
            String cls = StringResolver.resolve("51536");
            String mtd = StringResolver.resolve("51537");

            try {
                clazz = ReflectionUtils.forName(cls);
                cachedClass = clazz;
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            String paramCls = StringResolver.resolve("51538");

            // The parameter type is loaded outside the try, so if it is missing its exception is
            // not converted and leaves through the throws clause.
            Class<?>[] params = new Class<?>[] { ReflectionUtils.forName(paramCls) };
            try {
                method = ReflectionUtils.getMethod(clazz, mtd, params);
            } catch (NoSuchMethodException ex) {
                // Fall back to declared methods up the class hierarchy
                Class<?> currentClass = clazz;
                // Each NoSuchMethodException from findDeclaredMethod moves the search one
                // superclass up, and the first class that has the method ends the loop.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(currentClass, mtd, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                        currentClass = currentClass.getSuperclass();
                    }
                }
            }

            method.setAccessible(true);
            cachedMethod = method;
        }

        Object[] args = new Object[] { target };
        try {
            // clazz is the receiver, ignored by Method.invoke for a static method, and the
            // caller's object is the single argument.
            result = method.invoke(clazz, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }

        // A result of another type fails this cast with ClassCastException; null passes through.
        return (zzjq) result;
    }
}
