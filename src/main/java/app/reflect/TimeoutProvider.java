/*
 * Returns an okio Timeout by reflectively calling a no-argument method on the given instance. The
 * class and method names are resolved from StringResolver keys on the first call. The method is
 * found with getMethod, or by walking declared methods up the superclass chain, and is then made
 * accessible. It is stored in a static field, so later calls skip the lookup.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.Timeout;

public class TimeoutProvider
{
    private static Method cachedMethod;
    private static Class cachedClass;

    public static Timeout getTimeout(Object instance)
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        try
        {
            if (m==null)
            {
                String className = StringResolver.resolve("68952");
                String m_name = StringResolver.resolve("68953");
                try
                {
                    cachedClass = cls = ReflectionUtils.forName(className);
                }
                catch (ClassNotFoundException e)
                {
                    // The checked failure becomes an Error with the same message. Callers see it
                    // unchecked and without a cause.
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] params = {};
                try
                {
                    // If this lookup fails, the loop below searches declared methods instead,
                    // starting at the loaded class.
                    m = ReflectionUtils.getMethod(cls, m_name, params);
                }
                catch (NoSuchMethodException e)
                {
                    // Search declared methods up the class hierarchy
                    while (true)
                    {
                        try
                        {
                            m = ReflectionUtils.findDeclaredMethod(cls, m_name, params);
                            break;
                        }
                        catch (NoSuchMethodException e2)
                        {
                            cls=cls.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                cachedMethod = m;
            }
            try
            {
                Object[] args = {};
                // The cast checks that the target actually returned a Timeout. A null result
                // passes through as null.
                return (Timeout) m.invoke(instance, args);
            }
            catch (InvocationTargetException ite)
            {
                throw ite.getCause();
            }
        }
        catch (Throwable t)
        {
            // Lookup errors and the target's own exceptions all leave here unchanged, so callers
            // never see the reflective wrapper.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
