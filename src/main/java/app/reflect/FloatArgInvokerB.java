/*
 * Invokes a method taking a single float on targetObject through reflection, with the Method found
 * once and held in a static field. The class and method names are resolved from keys 40741 and
 * 40742.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatArgInvokerB {

    /**
     * Set to the class named by key 40741 during the first lookup, before any superclass walk
     * moves c.
     */
    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeWithFloat(Object targetObject, float value) throws IllegalAccessException {

        try {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40741");
                String m_str = StringResolver.resolve("40742");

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
                    // Tries public methods first; on a miss, the loop below checks the declared
                    // methods of c, then of each superclass.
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
                // Stored only after setAccessible, so a cached method is ready to invoke.
                targetMethod = m;
            }

            // The float is boxed because Method.invoke takes Object arguments; invoke unboxes it
            // to match the float parameter.
            Object[] arguments = new Object[] {
                Float.valueOf(value)
            };
            try {
                m.invoke(targetObject, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without it being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so a checked cause from the target leaves as
        // itself.
        throw (T) thrown;
    }

}
