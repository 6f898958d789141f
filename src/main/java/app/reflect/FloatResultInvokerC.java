/*
 * Returns the float produced by a no-argument method called reflectively on the given object; keys
 * 40443 and 40444 name its class and method. The Method is found on the first call and kept in a
 * static field.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatResultInvokerC {

    private static Class targetClass;
    private static Method targetMethod;

    /**
     * Declares no checked exceptions, yet rethrow can still let checked ones escape, such as a
     * checked exception thrown by the target.
     */
    public static float invokeFloat(Object targetObject) {

        float result;
        try {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40443");
                String m_str = StringResolver.resolve("40444");

                try {
                    c = ReflectionUtils.forName(c_str);
                    targetClass = c;
                } catch (ClassNotFoundException e) {
                    // A missing class becomes an Error, which the outer catch then passes on
                    // unchanged.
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
                            // c climbs one superclass per miss, while targetClass keeps the class
                            // first named.
                            c = c.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                targetMethod = m;
            }

            Object[] arguments = new Object[] {};
            try {
                // The boxed result is unboxed to float on assignment.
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
        // Throws thrown as it is; the cast to T has no effect at run time.
        throw (T) thrown;
    }

}
