/*
 * Calls a no-argument, result-less method on an instance by reflection. The class and method names
 * come from StringResolver keys. On first use the method is found with getMethod, or else among
 * declared methods up the superclass chain, then made accessible and cached. This variant declares
 * throws Throwable, so target and lookup exceptions reach callers unchanged and must be handled as
 * Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidInvoker2
{
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void invokeVoid(Object instance)
            throws Throwable
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        if (m==null)
        {
            String className = StringResolver.resolve("68856");
            String m_name = StringResolver.resolve("68857");
            try
            {
                cachedClass = cls = ReflectionUtils.forName(className);
            }
            catch (ClassNotFoundException e)
            {
                // The class-load failure is converted to an Error that holds the message but not
                // the original exception.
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
            // Any value the target returns is discarded.
            m.invoke(instance, args);
        }
        catch (InvocationTargetException ite)
        {
            // The target's own exception is thrown in place of the reflective wrapper.
            throw ite.getCause();
        }
    }

}
