/*
 * Calls a no-argument method on the given object by reflection and returns its float result. On
 * the first call, keys 40368 and 40369 name the class and method, and the Method is cached for
 * later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatResultInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static float invokeFloat(Object targetObject) throws IllegalAccessException {

        // Assigned only inside the try; the catch always throws, so the return always sees a
        // value.
        float result;
        try {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40368");
                String m_str = StringResolver.resolve("40369");

                try {
                    c = ReflectionUtils.forName(c_str);
                    targetClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Empty array, so the lookup matches only a method that takes no parameters.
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
                            // After each miss the search moves one level up, so a method declared
                            // on a superclass is still found.
                            c = c.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                targetMethod = m;
            }

            Object[] arguments = new Object[] {};
            try {
                // Method.invoke boxes a primitive float result and the cast unboxes it; a null
                // return would raise NullPointerException.
                result = (Float) m.invoke(targetObject, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
        return result;

    }

    // Throws any throwable without it being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable through without a wrapper.
        throw (T) thrown;
    }

}
