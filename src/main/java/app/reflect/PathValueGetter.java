/*
 * Returns an AnimatablePathValue by reflectively calling a no-argument method on the given object,
 * whose class and method names come from keys 40772 and 40773. The first call finds and caches the
 * Method, and exceptions are not rewrapped because the method declares throws Throwable.
 */
package app.reflect;

import com.airbnb.lottie.model.animatable.AnimatablePathValue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PathValueGetter {

    private static Class targetClass;
    /**
     * Null until the first successful lookup, which also makes the method accessible.
     */
    private static Method targetMethod;

    public static AnimatablePathValue invokePathValue(Object targetObject) throws Throwable {

        AnimatablePathValue result;
        {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40772");
                String m_str = StringResolver.resolve("40773");

                try {
                    c = ReflectionUtils.forName(c_str);
                    targetClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] argumentsClasses = new Class[] {};
                try {
                    // Only a NoSuchMethodException here starts the declared-method loop over c and
                    // its superclasses.
                    m = ReflectionUtils.getMethod(c, m_str, argumentsClasses);
                } catch (NoSuchMethodException e) {
                    // Not public: search declared methods up the class hierarchy
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(c, m_str, argumentsClasses);
                            break;
                        } catch (NoSuchMethodException missing) {
                            c = c.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                targetMethod = m;
            }

            Object[] arguments = new Object[] {};
            try {
                // The cast checks the returned type; a null return is passed on as null.
                result = (AnimatablePathValue) m.invoke(targetObject, arguments);
            } catch (InvocationTargetException e) {
                // Throws the called method's exception unwrapped.
                throw e.getCause();
            }
        }
        return result;

    }

}
