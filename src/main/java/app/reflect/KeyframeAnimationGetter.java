/*
 * Fetches a BaseKeyframeAnimation by reflectively calling a no-argument method on the given
 * object, with the class and method named by keys 40807 and 40808. The Method is looked up once
 * and cached, and failures propagate directly because the method declares throws Throwable.
 */
package app.reflect;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class KeyframeAnimationGetter {

    private static Class targetClass;
    private static Method targetMethod;

    public static BaseKeyframeAnimation invokeKeyframeAnimation(Object targetObject) throws Throwable {

        BaseKeyframeAnimation result;
        {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40807");
                String m_str = StringResolver.resolve("40808");

                try {
                    c = ReflectionUtils.forName(c_str);
                    targetClass = c;
                } catch (ClassNotFoundException e) {
                    // A missing class is reported as NoClassDefFoundError instead of the checked
                    // ClassNotFoundException.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] argumentsClasses = new Class[] {};
                try {
                    m = ReflectionUtils.getMethod(c, m_str, argumentsClasses);
                } catch (NoSuchMethodException e) {
                    // Not public: search declared methods up the class hierarchy
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(c, m_str, argumentsClasses);
                            break;
                        } catch (NoSuchMethodException missing) {
                            // Moves one superclass up after each miss in the declared search.
                            c = c.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                targetMethod = m;
            }

            Object[] arguments = new Object[] {};
            try {
                // The cast fails with ClassCastException if the method returns another type; a
                // null result passes through.
                result = (BaseKeyframeAnimation) m.invoke(targetObject, arguments);
            } catch (InvocationTargetException e) {
                // Throws the target's own exception, which the throws Throwable clause allows.
                throw e.getCause();
            }
        }
        return result;

    }

}
