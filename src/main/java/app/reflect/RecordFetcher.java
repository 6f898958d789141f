/*
 * Fetches a zzdb from target by calling a no-argument method found by reflection. The class and
 * method names come from StringResolver keys; the first successful lookup is cached in static
 * fields, and every later call reuses it. Lookup errors and exceptions from the called method
 * reach the caller through rethrow, undeclared.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RecordFetcher {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzdb fetchRecord(Object target)
    {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // The lookup is repeated on each call until it succeeds once.
            if (m == null) {
                String fullClassName = StringResolver.resolve("51983");
                String methodName = StringResolver.resolve("51984");
                try
                {
                    cls = ReflectionUtils.forName(fullClassName);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e) {
                    String message = e.getMessage();
                    // The checked exception becomes an Error carrying the same message.
                    throw new NoClassDefFoundError(message);
                }

                // No parameter types, so only the no-argument overload can match.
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
                            // Tries the superclass next whenever the declared-method lookup
                            // misses.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Allows a non-public method to be invoked.
                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = new Object[0];
            try
            {
                Object result = m.invoke(target, args);
                // null passes through this cast; any other type throws ClassCastException.
                return (zzdb)result;
            }
            catch (InvocationTargetException e)
            {
                // Gives the caller the invoked method's exception, not the wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Throws the argument, which the compiler sees as unchecked.
        throw (T) thrown;
    }
}
