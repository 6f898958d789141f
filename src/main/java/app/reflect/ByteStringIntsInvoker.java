/*
 * Calls a method taking two ints on an instance by reflection and returns its okio ByteString
 * result. The class and method names come from StringResolver. The method is sought with
 * getMethod, then among the declared methods of the class and its superclasses. It is then made
 * accessible and kept in a static cache, so only the first call pays for the lookup.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import okio.ByteString;

public class ByteStringIntsInvoker
{
    /**
     * Null until a lookup completes, because it is written only after setAccessible. If the first
     * call fails, the next call repeats the entire search.
     */
    private static Method cachedMethod;
    private static Class cachedClass;

    public static ByteString invokeByteStringWithInts(Object instance, int arg0, int arg1)
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        try
        {
            if (m==null)
            {
                String className = StringResolver.resolve("68674");
                String m_name = StringResolver.resolve("68675");
                try
                {
                    cachedClass = cls = ReflectionUtils.forName(className);
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Both parameter types must be the primitive int.class. Integer.class would
                // describe a different signature and the lookup would miss.
                Class paramClass0 = int.class;Class paramClass1 = int.class;
                try
                {
                    m = ReflectionUtils.getMethod(cls, m_name, paramClass0, paramClass1);
                }
                catch (NoSuchMethodException e)
                {
                    // Search declared methods up the class hierarchy
                    while (true)
                    {
                        try
                        {
                            m = ReflectionUtils.findDeclaredMethod(cls, m_name, paramClass0, paramClass1);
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
                // arg0 and arg1 are boxed to Integer here, and Method.invoke unboxes them to fit
                // the two int parameters.
                Object[] args = {arg0, arg1};
                return (ByteString) m.invoke(instance, args);
            }
            catch (InvocationTargetException ite)
            {
                // Unwrapping gives callers the target method's own exception instead of the
                // reflective wrapper.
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
