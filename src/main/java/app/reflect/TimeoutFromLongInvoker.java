/*
 * Calls a method taking one long on an instance by reflection and returns its okio Timeout. Class
 * and method names come from StringResolver keys. The first call looks up the method via
 * getMethod, falling back to declared methods up the superclass chain, then makes it accessible
 * and caches it. Exceptions from the target and from the lookup reach callers unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.Timeout;

public class TimeoutFromLongInvoker
{
    private static Method cachedMethod;
    private static Class cachedClass;

    public static Timeout invokeTimeoutFromLong(Object instance, long arg)
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        try
        {
            if (m==null)
            {
                String className = StringResolver.resolve("69085");
                String m_name = StringResolver.resolve("69086");
                try
                {
                    cachedClass = cls = ReflectionUtils.forName(className);
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The parameter must be the primitive long.class. Long.class would name another
                // signature and the lookup would miss the method.
                Class[] params = {long.class};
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
                // arg is boxed to Long here, and Method.invoke unboxes it back to long for the
                // call.
                Object[] args = {arg};
                return (Timeout) m.invoke(instance, args);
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
        // The cast to T is erased at runtime, so no check happens and the original throwable is
        // thrown as is. Returning RuntimeException lets callers write throw rethrow(t), so the
        // compiler sees the path end.
        throw (T) t;
    }
}
