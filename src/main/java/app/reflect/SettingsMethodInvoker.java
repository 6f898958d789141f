/*
 * Reads a zzcg from target by invoking a no-argument method located by reflection. The class and
 * method names come from StringResolver keys, and the located Method is cached in static fields so
 * later calls skip the search. All throwables, including checked exceptions from the called
 * method, reach the caller through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzcg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SettingsMethodInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzcg readSettings(Object target)
    {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // The lookup runs only until it first succeeds and the Method is stored.
            if (m == null) {
                String fullClassName = StringResolver.resolve("51756");
                String methodName = StringResolver.resolve("51757");
                try
                {
                    cls = ReflectionUtils.forName(fullClassName);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e) {
                    String message = e.getMessage();
                    // A missing class is reported as an Error that keeps the message.
                    throw new NoClassDefFoundError(message);
                }

                // An empty array matches the method that takes no arguments.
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
                            // Each failed attempt moves the search up one superclass.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Lets a non-public method be invoked.
                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = new Object[0];
            try
            {
                Object result = m.invoke(target, args);
                // null passes through this cast; other mismatched types throw ClassCastException.
                return (zzcg)result;
            }
            catch (InvocationTargetException e)
            {
                // Propagates the called method's exception instead of the wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Rethrows the throwable with its checked status hidden from the compiler.
        throw (T) thrown;
    }
}
