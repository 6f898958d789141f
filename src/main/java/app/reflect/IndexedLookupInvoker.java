/*
 * Calls a one-int-parameter method on target, found by reflection, and returns its result as a
 * zzdc. The class and method names come from StringResolver keys; the lookup runs once, and the
 * Method is kept in static fields for every later call. Lookup failures and exceptions from the
 * called method reach the caller through rethrow, undeclared.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IndexedLookupInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzdc lookupByIndex(Object target, int index)
    {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // Skipped once a Method has been cached by an earlier successful call.
            if (m == null) {
                String fullClassName = StringResolver.resolve("53292");
                String methodName = StringResolver.resolve("53293");
                try
                {
                    cls = ReflectionUtils.forName(fullClassName);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e) {
                    String message = e.getMessage();
                    // Converts the checked exception into an Error, keeping its message.
                    throw new NoClassDefFoundError(message);
                }

                // Integer.TYPE matches a primitive int parameter only, not an Integer parameter.
                Class[] paramTypes = new Class[] { Integer.TYPE };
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
                            // On each miss the search moves to the superclass and tries again.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Allows non-public methods to be invoked.
                m.setAccessible(true);
                cachedMethod = m;
            }

            // The index is boxed for invoke, which unboxes it to the int parameter.
            Object[] args = new Object[] { Integer.valueOf(index) };
            try
            {
                Object result = m.invoke(target, args);
                // A null result is returned as null; a result of any other type throws
                // ClassCastException.
                return (zzdc)result;
            }
            catch (InvocationTargetException e)
            {
                // Surfaces the called method's exception instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets checked throwables escape without a throws clause.
        throw (T) thrown;
    }
}
