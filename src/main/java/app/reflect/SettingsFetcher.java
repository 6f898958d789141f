/*
 * Fetches a zzcg from target through a no-argument method found by reflection, and caches that
 * Method in static fields after the first lookup. There is no catch-all here, so fetchSettings
 * declares throws Throwable, and callers must deal with any checked exception.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SettingsFetcher {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzcg fetchSettings(Object target) throws Throwable {
        Class cls = cachedClass;
        Method m = cachedMethod;
        // The lookup runs only while nothing is cached.
        if (m == null) {
            String fullClassName = StringResolver.resolve("51945");
            String methodName = StringResolver.resolve("51946");
            try
            {
                cls = ReflectionUtils.forName(fullClassName);
                cachedClass = cls;
            }
            catch (ClassNotFoundException e) {
                String message = e.getMessage();
                // A missing class is reported as an Error with the same message.
                throw new NoClassDefFoundError(message);
            }

            // An empty parameter list selects the no-argument overload.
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
                        // Each miss moves the declared-method search to the superclass.
                        cls = cls.getSuperclass();
                    }
                }
            }

            // Required for invoking a non-public method.
            m.setAccessible(true);
            cachedMethod = m;
        }

        Object[] args = new Object[0];
        try
        {
            Object result = m.invoke(target, args);
            // A null result passes through; a result of any other type throws ClassCastException.
            return (zzcg)result;
        }
        catch (InvocationTargetException e)
        {
            // The called method's own exception is passed on.
            throw e.getCause();
        }
    }
}
