/*
 * Loads a zzby from target through a no-argument method found by reflection and cached in static
 * fields after the first lookup. With no catch-all, loadResult declares throws Throwable, and
 * checked exceptions reach callers that must handle them.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzby;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ResultLoader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzby loadResult(Object target) throws Throwable {
        Class cls = cachedClass;
        Method m = cachedMethod;
        // Runs only until a Method has been cached.
        if (m == null) {
            String fullClassName = StringResolver.resolve("51907");
            String methodName = StringResolver.resolve("51908");
            try
            {
                cls = ReflectionUtils.forName(fullClassName);
                cachedClass = cls;
            }
            catch (ClassNotFoundException e) {
                String message = e.getMessage();
                // Reported as an Error that keeps the message of the missing class.
                throw new NoClassDefFoundError(message);
            }

            // An empty array matches the no-argument overload.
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
                        // Moves up one class after each failed attempt.
                        cls = cls.getSuperclass();
                    }
                }
            }

            // Needed when the found method is not public.
            m.setAccessible(true);
            cachedMethod = m;
        }

        Object[] args = new Object[0];
        try
        {
            Object result = m.invoke(target, args);
            // A null result comes back as null; a wrong type throws ClassCastException.
            return (zzby)result;
        }
        catch (InvocationTargetException e)
        {
            // The called method's own exception reaches the caller.
            throw e.getCause();
        }
    }
}
