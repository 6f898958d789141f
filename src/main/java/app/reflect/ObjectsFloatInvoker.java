/*
 * Invokes a three-parameter method on targetObject by reflection, passing two objects and a float.
 * Keys 40599 and 40600 name the class and method, and keys 40601 and 40602 name the two object
 * parameter types; these are resolved, and the Method cached, on the first call.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectsFloatInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeWithObjectsAndFloat(Object targetObject, Object first, Object second, float value) throws ClassNotFoundException, IllegalAccessException {

        try {
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40599");
                String m_str = StringResolver.resolve("40600");

                try {
                    c = ReflectionUtils.forName(c_str);
                    targetClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // The parameter types are resolved by name; a failure here surfaces as
                // ClassNotFoundException, which the method declares.
                Class[] argumentsClasses = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("40601")), ReflectionUtils.forName(StringResolver.resolve("40602")), Float.TYPE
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
                            // Walks up the hierarchy until the declared search finds a match.
                            c = c.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                targetMethod = m;
            }

            Object[] arguments = new Object[] {
                first, second, Float.valueOf(value)
            };
            try {
                m.invoke(targetObject, arguments);
            } catch (InvocationTargetException e) {
                // The caller receives the target's exception itself rather than
                // InvocationTargetException.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without it being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Works because the cast to T is erased, so the checked-exception rule does not apply at
        // run time.
        throw (T) thrown;
    }

}
