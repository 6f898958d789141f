/*
 * Reads an int by calling a method found by reflection, with target passed as that method's only
 * argument. The class, the method name and the parameter type are named by StringResolver keys and
 * resolved once, and the Method is then cached in static fields. Errors from the lookup and from
 * the call itself reach the caller unchanged through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CountMethodInvoker {
    /**
     * Read back into cls on later calls, where cls serves as the invoke receiver.
     */
    private static Class cachedClass;
    private static Method cachedMethod;

    public static int getCount(Object target)
    {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // The cache is filled only after the lookup succeeds, so a failed lookup is retried on
            // the next call.
            if (m == null) {
                String fullClassName = StringResolver.resolve("51790");
                String methodName = StringResolver.resolve("51791");

                try
                {
                    cls = ReflectionUtils.forName(fullClassName);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e) {
                    String message = e.getMessage();
                    // Keeps the message of the missing class but changes the checked exception
                    // into an Error.
                    throw new NoClassDefFoundError(message);
                }

                String clsName = StringResolver.resolve("51792");
                Class clsArg = ReflectionUtils.forName(clsName);
                Class[] paramTypes = new Class[] { clsArg };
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
                            // Moves to the superclass after each miss; cls may therefore end on an
                            // ancestor of the loaded class.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Needed before invoking a method that is not public.
                m.setAccessible(true);
                cachedMethod = m;
            }

            // target is the argument here, not the receiver.
            Object[] args = new Object[] { target };
            try
            {
                // cls is passed as the receiver, which Method.invoke ignores when the method is
                // static.
                Object result = m.invoke(cls, args);
                // Unboxing throws on a null result or on one that is not an Integer.
                return ((Integer)result).intValue();
            }
            catch (InvocationTargetException e)
            {
                // Unwraps the reflection wrapper so the method's own exception propagates.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets any throwable escape without being declared.
        throw (T) thrown;
    }
}
