/*
 * Invokes a two-float method on the given object by reflection, resolving the class and method
 * names from keys 40505 and 40506 on the first call. The Method is cached statically, so later
 * calls go straight to building the arguments and invoking.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatPairInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeWithFloatPair(Object targetObject, float first, float second) throws IllegalAccessException {

        try {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40505");
                String m_str = StringResolver.resolve("40506");

                try {
                    c = ReflectionUtils.forName(c_str);
                    targetClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter types must match exactly (float, float) for getMethod or the
                // declared search to find the method.
                Class[] argumentsClasses = new Class[] {
                    Float.TYPE, Float.TYPE
                };
                try {
                    // Only NoSuchMethodException leads to the hierarchy walk; any other lookup
                    // failure goes to the outer catch.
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
                Float.valueOf(first), Float.valueOf(second)
            };
            try {
                m.invoke(targetObject, arguments);
            } catch (InvocationTargetException e) {
                // Rethrows the target's own exception so callers see it directly.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without it being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets checked throwables escape undeclared, because the cast is erased at run time.
        throw (T) thrown;
    }

}
