/*
 * Obtains a zzcg by calling a no-argument method on target that is found by reflection. The class
 * and method names come from StringResolver keys; after the first successful lookup, the Method
 * stays in static fields and later calls skip the search. Both lookup failures and exceptions from
 * the call reach the caller through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SettingsLoader {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzcg loadSettings(Object target)
    {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // Reached only until a Method has been cached.
            if (m == null) {
                String fullClassName = StringResolver.resolve("51868");
                String methodName = StringResolver.resolve("51869");
                try
                {
                    cls = ReflectionUtils.forName(fullClassName);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e) {
                    String message = e.getMessage();
                    // The checked exception becomes an Error with the original message.
                    throw new NoClassDefFoundError(message);
                }

                // Only the no-argument overload can match an empty parameter list.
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
                            // After each miss, the search moves to the parent class.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Allows a non-public method to be called.
                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = new Object[0];
            try
            {
                Object result = m.invoke(target, args);
                // A null result is returned unchanged; a wrong type throws ClassCastException.
                return (zzcg)result;
            }
            catch (InvocationTargetException e)
            {
                // The caller sees the called method's own exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast makes the compiler treat any throwable as unchecked.
        throw (T) thrown;
    }
}
