/*
 * Gets a float by reflectively invoking a method without parameters on the given object, using
 * keys 40670 and 40671 for its class and method names. The lookup runs when no Method is cached
 * and then stores it for reuse.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatResultInvokerE {

    /**
     * Holds the class named by key 40670, assigned before the method search begins.
     */
    private static Class targetClass;
    private static Method targetMethod;

    public static float invokeFloat(Object targetObject) throws IllegalAccessException {

        float result;
        try {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40670");
                String m_str = StringResolver.resolve("40671");

                try {
                    c = ReflectionUtils.forName(c_str);
                    targetClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] argumentsClasses = new Class[] {};
                try {
                    // On NoSuchMethodException, the loop below searches declared methods from this
                    // class upward.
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
                // Required before invoking a method returned by the declared search if that method
                // is not public.
                m.setAccessible(true);
                targetMethod = m;
            }

            Object[] arguments = new Object[] {};
            try {
                // A float result comes back boxed; casting to Float and assigning unboxes it.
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
        // The generic cast is unchecked and erased, so checked exceptions pass undeclared.
        throw (T) thrown;
    }

}
