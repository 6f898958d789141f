/*
 * Calls a no-argument method on an instance by reflection, discarding any result. The class and
 * method names come from StringResolver keys. The first call loads the class, tries getMethod,
 * then searches declared methods up the superclass chain, sets the method accessible and caches
 * it. Later calls only invoke the cached Method. Failures, including the target's own exceptions,
 * reach the caller unchecked through rethrow, so the signature declares none.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidNoArgInvoker2
{
    /**
     * Non-null only after a full, successful lookup, since it is written after setAccessible.
     */
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void invokeVoidNoArg(Object instance)
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        try
        {
            if (m==null)
            {
                String className = StringResolver.resolve("69183");
                String m_name = StringResolver.resolve("69184");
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
                            // Each miss moves one level up the hierarchy, so the nearest declaring
                            // ancestor supplies the method.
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
                 m.invoke(instance, args);
            }
            catch (InvocationTargetException ite)
            {
                // Unwrapping lets callers see the exception the target method itself threw.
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
        // The unchecked cast is erased, so the throwable is rethrown without a check or wrapping.
        throw (T) t;
    }
}
