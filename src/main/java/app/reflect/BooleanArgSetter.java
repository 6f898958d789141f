/*
 * Calls a method that takes one boolean on the given instance, using reflection. The class and
 * method names come from StringResolver keys. On the first call the method is looked up, made
 * accessible and stored in a static field, and later calls reuse it. Every failure reaches the
 * caller unchecked through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanArgSetter
{
    /**
     * Stays null until a lookup fully succeeds, because it is written only after setAccessible. A
     * failed first call therefore repeats the whole lookup next time.
     */
    private static Method cachedMethod;
    private static Class cachedClass;

    public static void setBoolean(Object instance,boolean value)
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        try
        {
            if (m==null)
            {
                String className = StringResolver.resolve("68907");
                String m_name = StringResolver.resolve("68908");
                try
                {
                    cachedClass = cls = ReflectionUtils.forName(className);
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }


                // Only the loaded class's own declarations are searched, with no climb to
                // superclasses. A NoSuchMethodException escapes unchanged through the outer catch.
                m=ReflectionUtils.findDeclaredMethod(cls,m_name,boolean.class);

                m.setAccessible(true);
                cachedMethod = m;
            }
            try
            {
                // The value is boxed to Boolean here, and Method.invoke unboxes it to match the
                // boolean parameter.
                Object[] args = {value};
                m.invoke(instance, args);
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
