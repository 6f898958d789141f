/*
 * Gets an okio BufferedSink by reflectively calling a method that receives the given instance as
 * its only argument. The class name, method name and parameter type all come from StringResolver
 * keys and are loaded with ReflectionUtils.forName. The lookup tries getMethod first, then
 * declared methods up the superclass chain. The result is made accessible and cached for later
 * calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.BufferedSink;

public class BufferedSinkReader
{
    private static Method cachedMethod;
    private static Class cachedClass;

    public static BufferedSink getBufferedSink(Object instance)
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        try
        {
            if (m==null)
            {
                String className = StringResolver.resolve("68813");
                String m_name = StringResolver.resolve("68814");
                try
                {
                    cls = ReflectionUtils.forName(className);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String params_names = StringResolver.resolve("68815");
                // A ClassNotFoundException from this load is not converted to
                // NoClassDefFoundError. The outer catch rethrows it unchanged.
                Class[] params = { ReflectionUtils.forName(params_names)};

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
                // Static target: the instance is passed as the only argument
                Object[] args = {instance};
                // For a static method Method.invoke ignores its first argument. So cls, whether it
                // was just loaded or read from cachedClass, only fills that slot.
                return (BufferedSink) m.invoke(cls, args);
            }
            catch (InvocationTargetException ite)
            {
                throw ite.getCause();
            }
        }
        catch (Throwable t)
        {
            // Checked and unchecked failures both leave through rethrow, so the signature declares
            // no exceptions.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    {
        throw (T) t;
    }

}
