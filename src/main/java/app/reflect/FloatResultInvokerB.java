/*
 * Reads a float by reflectively calling a no-argument method on targetObject, whose class and name
 * come from keys 40406 and 40407. The lookup runs only while targetMethod is null; the cached
 * Method then serves each later call.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatResultInvokerB {

    private static Class targetClass;
    /**
     * Written once the method is found and made accessible; two threads that arrive first may both
     * do the lookup and both store a result.
     */
    private static Method targetMethod;

    public static float invokeFloat(Object targetObject) throws IllegalAccessException {

        float result;
        try {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40406");
                String m_str = StringResolver.resolve("40407");

                try {
                    c = ReflectionUtils.forName(c_str);
                    targetClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] argumentsClasses = new Class[] {};
                try {
                    // A match here skips the declared-method loop.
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
                // Needed when the declared search returns a non-public method.
                m.setAccessible(true);
                targetMethod = m;
            }

            Object[] arguments = new Object[] {};
            try {
                result = (Float) m.invoke(targetObject, arguments);
            } catch (InvocationTargetException e) {
                // The caller receives the called method's own exception, not
                // InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
        return result;

    }

    // Throws any throwable without it being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Relies on erasure to throw checked throwables that the method signature does not
        // declare.
        throw (T) thrown;
    }

}
