/*
 * Calls a parameterless method reflectively on targetObject and returns the float it yields, with
 * the class and method names taken from keys 40472 and 40473. Only the first call resolves and
 * caches the Method; after that, each call is a single invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatResultInvokerD {

    private static Class targetClass;
    /**
     * While this is null, the lookup block runs on every call.
     */
    private static Method targetMethod;

    public static float invokeFloat(Object targetObject) {

        float result;
        try {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40472");
                String m_str = StringResolver.resolve("40473");

                try {
                    c = ReflectionUtils.forName(c_str);
                    targetClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Matches only a method with no parameters.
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
                            c = c.getSuperclass();
                        }
                    }
                }
                // Makes invoke accept a method found by the declared search even if it is not
                // public.
                m.setAccessible(true);
                targetMethod = m;
            }

            Object[] arguments = new Object[] {};
            try {
                // Any exception thrown inside the target arrives wrapped, hence the catch below.
                result = (Float) m.invoke(targetObject, arguments);
            } catch (InvocationTargetException e) {
                // The unwrapped cause goes to the outer catch and leaves through rethrow.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
        return result;

    }

    // Throws any throwable without it being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The return type only lets the call follow throw; the method never returns normally.
        throw (T) thrown;
    }

}
