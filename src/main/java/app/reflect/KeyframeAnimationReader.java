/*
 * Fetches a Lottie BaseKeyframeAnimation from an instance by reflectively calling a no-argument
 * method. On first use the class and method names are resolved from StringResolver keys. The
 * method is found via getMethod, or else by searching declared methods up the superclass chain,
 * and is then made accessible and cached. This variant declares throws Throwable and has no
 * rethrow helper, so callers must catch or propagate Throwable themselves.
 */
package app.reflect;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class KeyframeAnimationReader
{
    private static Method cachedMethod;
    private static Class cachedClass;
    public static BaseKeyframeAnimation getKeyframeAnimation(Object instance)
            throws Throwable
    {
        Class cls = cachedClass;
        Method m = cachedMethod;
        if (m==null)
        {
            String className = StringResolver.resolve("39604");
            String m_name = StringResolver.resolve("39605");
            try
            {
                cachedClass = cls = ReflectionUtils.forName(className);
            }
            catch (ClassNotFoundException e)
            {
                // The checked lookup failure becomes an Error that carries only the message, with
                // no cause attached.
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
            return (BaseKeyframeAnimation) m.invoke(instance, args);
        }
        catch (InvocationTargetException ite)
        {
            // The throws Throwable clause lets the target method's own exception be thrown
            // directly, with no unchecked cast.
            throw ite.getCause();
        }
    }
}
