/*
 * Calls a one-argument method on target, found by reflection, and returns its result unchanged.
 * The class, the method and the parameter type are named by StringResolver keys; the lookup runs
 * until one succeeds, and the Method is then cached in static fields. Throwables from the lookup
 * or from the call surface through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectMethodInvoker7 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static Object applyObject(Object target, Object obj)
    {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // Once a Method is cached, this whole block is skipped.
            if (m == null) {
                String fullClassName = StringResolver.resolve("53373");
                String methodName = StringResolver.resolve("53374");

                try
                {
                    cls = ReflectionUtils.forName(fullClassName);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e) {
                    String message = e.getMessage();
                    // Converts a missing class into an Error and keeps its message.
                    throw new NoClassDefFoundError(message);
                }

                // Loaded outside the try above, so a failure here is rethrown as the checked
                // exception itself.
                Class clsArg = ReflectionUtils.forName(StringResolver.resolve("53375"));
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
                            // Each failure moves the search to the next superclass up.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Makes a non-public method invokable.
                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = new Object[] { obj };
            try
            {
                Object result = m.invoke(target, args);
                // Returned without a cast, so the caller gets whatever the method returned,
                // including null.
                return result;
            }
            catch (InvocationTargetException e)
            {
                // Passes on the called method's own exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of the unchecked cast to T, no throws clause is needed.
        throw (T) thrown;
    }
}
