/*
 * Calls a one-float method on the given object by reflection, looking the method up on the first
 * call and reusing it afterwards. The class and method names come from two StringResolver keys.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatArgInvoker2 {

    private static Class targetClass;
    /**
     * Null until a lookup completes; while it is null, each call repeats the whole lookup.
     */
    private static Method targetMethod;

    public static void invokeWithFloat(Object targetObject, float value) throws IllegalAccessException {

        try {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40701");
                String m_str = StringResolver.resolve("40702");

                try {
                    c = ReflectionUtils.forName(c_str);
                    targetClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] argumentsClasses = new Class[] {
                    Float.TYPE
                };
                try {
                    // Public methods are tried first; a NoSuchMethodException switches to the
                    // declared-method search, which moves to the superclass after each miss.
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
                // The declared search can return a non-public method, which invoke would otherwise
                // refuse.
                m.setAccessible(true);
                targetMethod = m;
            }

            Object[] arguments = new Object[] {
                Float.valueOf(value)
            };
            try {
                m.invoke(targetObject, arguments);
            } catch (InvocationTargetException e) {
                // Passes on the called method's own exception instead of the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // Every throwable leaves here unwrapped, including that cause and
            // NoClassDefFoundError.
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without it being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables pass without a declaration; the return
        // type only lets callers write throw.
        throw (T) thrown;
    }

}
