/*
 * Returns a String obtained by reflectively calling a no-argument method on the given instance.
 * The class and method names are resolved from StringResolver keys on first use. The method is
 * sought with getMethod and then, on failure, among declared methods up the superclass chain.
 * After setAccessible it is cached in a static field, so later calls only invoke it.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringReader
{
    /**
     * Written last in the lookup branch, so it is non-null only once a method has been found and
     * made accessible.
     */
    private static Method cachedMethod;
    private static Class cachedClass;

    public static String getString(Object instance)
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        try
        {
            if (m==null)
            {
                String className = StringResolver.resolve("68720");
                String m_name = StringResolver.resolve("68721");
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
                            // Each failed search moves cls up one level, so an inherited
                            // declaration is picked up from the nearest ancestor that has it.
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
                // A null return from the target passes through unchanged, because casting null to
                // String succeeds.
                return (String) m.invoke(instance, args);
            }
            catch (InvocationTargetException ite)
            {
                // The target's own exception is rethrown in place of the reflective wrapper. The
                // outer catch then passes it on unchecked.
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
