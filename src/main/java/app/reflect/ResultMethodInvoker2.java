/*
 * Returns a zzby produced by a no-argument method on target, found by reflection on the first
 * call. The names of the class and the method come from StringResolver keys, and the resolved
 * Method is kept in static fields so later calls invoke it directly. Every throwable, checked or
 * not, reaches the caller through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzby;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ResultMethodInvoker2 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzby resolveResult(Object target)
    {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // Skipped after the first successful lookup.
            if (m == null) {
                String fullClassName = StringResolver.resolve("51685");
                String methodName = StringResolver.resolve("51686");
                try
                {
                    cls = ReflectionUtils.forName(fullClassName);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e) {
                    String message = e.getMessage();
                    // Makes the checked exception an Error that keeps its message.
                    throw new NoClassDefFoundError(message);
                }

                // No parameter types: only a no-argument method matches.
                Class[] paramTypes = new Class[0];
                try
                {
                    m = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                }
                catch (NoSuchMethodException e) {
                    // Look for a declared method up the class hierarchy
                    while (true) {
                        try
                        {
                            m = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                            break;
                        }
                        catch (NoSuchMethodException e2) {
                            // On each miss, the search continues one level up the hierarchy.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Makes a non-public method callable.
                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = new Object[0];
            try
            {
                Object result = m.invoke(target, args);
                // null is returned as is; a result of another type throws ClassCastException.
                return (zzby)result;
            }
            catch (InvocationTargetException e)
            {
                // Hands on the exception thrown inside the called method.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked throwables escape undeclared.
        throw (T) thrown;
    }
}
