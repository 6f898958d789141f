/*
 * Reads a long from an instance by reflectively calling a no-argument method whose class and name
 * come from StringResolver keys. The first call loads the class and tries getMethod, then falls
 * back to a declared-method search up the superclass chain. It sets the method accessible and
 * caches it, so each later call goes straight to invoke. All failures reach the caller unchecked
 * through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongReader
{
    private static Method cachedMethod;
    private static Class cachedClass;

    public static long getLong(Object instance)
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        try
        {
            if (m==null)
            {
                String className = StringResolver.resolve("69042");
                String m_name = StringResolver.resolve("69043");
                try
                {
                    cachedClass = cls = ReflectionUtils.forName(className);
                }
                catch (ClassNotFoundException e)
                {
                    // The checked ClassNotFoundException becomes an Error carrying only its
                    // message. The original exception is not attached as a cause.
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
                // The cast unboxes the Long that invoke returns. A method with a different return
                // type fails here with ClassCastException.
                return (long) m.invoke(instance, args);
            }
            catch (InvocationTargetException ite)
            {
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
