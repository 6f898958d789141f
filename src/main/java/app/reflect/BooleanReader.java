/*
 * Reads a boolean from an instance by reflectively calling a no-argument method whose class and
 * name come from StringResolver keys. On first use it loads the class and tries
 * ReflectionUtils.getMethod. If that fails, it searches declared methods up the superclass chain.
 * The found method is made accessible and cached, so later calls go straight to invoke. Exceptions
 * from the target method, and lookup failures, reach the caller unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanReader
{
    private static Method cachedMethod;
    private static Class cachedClass;

    public static boolean getBoolean(Object instance)
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        try
        {
            if (m==null)
            {
                String className = StringResolver.resolve("69137");
                String m_name = StringResolver.resolve("69138");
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
                            // Each miss moves one level up, so the first class in the chain that
                            // declares the method supplies it.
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
                // The cast unboxes the Boolean that invoke returns. A method with any other return
                // type fails here with ClassCastException.
                return (boolean) m.invoke(instance, args);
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
