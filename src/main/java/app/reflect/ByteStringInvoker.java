/*
 * Calls a one-argument method on an instance by reflection and returns the okio ByteString it
 * yields. On the first call, the class name, method name and parameter type are all loaded from
 * StringResolver keys. The accessible Method is then cached in a static field and reused.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.ByteString;

public class ByteStringInvoker
{
    private static Method cachedMethod;
    private static Class cachedClass;

    public static ByteString invokeByteString(Object instance, Object arg)
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        try
        {
            if (m==null)
            {
                String className = StringResolver.resolve("68625");
                String m_name = StringResolver.resolve("68626");
                try
                {
                    cachedClass = cls = ReflectionUtils.forName(className);
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // A ClassNotFoundException here is not converted to NoClassDefFoundError. It
                // leaves unchanged through the outer catch.
                Class paramClass = ReflectionUtils.forName(StringResolver.resolve("68627"));
                // Only the loaded class's own declarations are searched, with no superclass walk.
                // A NoSuchMethodException escapes unchecked through rethrow.
                m = ReflectionUtils.findDeclaredMethod(cls, m_name, paramClass);
                m.setAccessible(true);
                cachedMethod = m;
            }
            try
            {
                Object[] args = {arg};
                return (ByteString) m.invoke(instance, args);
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
