/*
 * Returns an okio Timeout from an instance by invoking, through reflection, a no-argument method
 * named by StringResolver keys. The first call loads the class and tries getMethod, then falls
 * back to a declared-method search that climbs superclasses. The method is set accessible and
 * cached. Each later call reuses the cached Method directly, and failures are rethrown unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.Timeout;

public class TimeoutSupplier
{
    /**
     * Assigned only after setAccessible succeeds. Any failure during the first lookup leaves it
     * null, so the next call starts the search over.
     */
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
                String className = StringResolver.resolve("68996");
                String m_name = StringResolver.resolve("68997");
                try
                {
                    cachedClass = cls = ReflectionUtils.forName(className);
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class[] params = {};
                try
                {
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
                            // Moving to the superclass after each miss means a method declared
                            // higher in the hierarchy is still found.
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
                // The result is cast to Timeout, so a method returning another type fails with
                // ClassCastException.
                return (Timeout) m.invoke(instance, args);
            }
            catch (InvocationTargetException ite)
            {
                // Throwing the cause makes a failure inside the target look to callers like a
                // direct call's exception.
                throw ite.getCause();
            }
        }
        catch (Throwable t)
        {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
