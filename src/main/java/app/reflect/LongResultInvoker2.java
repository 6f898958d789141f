/*
 * Calls a one-argument method on the given object by reflection and returns its long result. Keys
 * 39849 and 39850 name the class and method, and key 39851 names the parameter type; all are
 * resolved on the first call only, and the Method is then cached.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LongResultInvoker2 {

    private static Class targetClass;
    private static Method targetMethod;

    public static long invokeLong(Object targetObject, Object argument) throws ClassNotFoundException, IllegalAccessException {

        long result;
        try {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("39849");
                String m_str = StringResolver.resolve("39850");

                try {
                    c = ReflectionUtils.forName(c_str);
                    targetClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter type is loaded by name; a ClassNotFoundException here is not
                // converted to NoClassDefFoundError and reaches the caller as declared.
                Class[] argumentsClasses = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("39851"))
                };
                try {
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

            Object[] arguments = new Object[] {
                argument
            };
            try {
                // The boxed long result is cast to Long and unboxed on assignment.
                result = (Long) m.invoke(targetObject, arguments);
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
        // Lets the checked exceptions caught above leave undeclared and unwrapped.
        throw (T) thrown;
    }

}
