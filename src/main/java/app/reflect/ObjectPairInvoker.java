/*
 * Calls a two-parameter method by reflection, passing targetObject and argument as its arguments
 * rather than using targetObject as the receiver. Keys 40630 and 40631 name the class and method,
 * and 40632 and 40633 name the two parameter types; all are resolved, and the Method cached, on
 * the first call.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectPairInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeWithObjectPair(Object targetObject, Object argument) throws ClassNotFoundException, IllegalAccessException {

        try {
            // On cached calls c is this field, and it becomes the receiver passed to invoke below.
            Class c = targetClass;

            Method m = targetMethod;
            if (m == null) {

                String c_str = StringResolver.resolve("40630");
                String m_str = StringResolver.resolve("40631");

                try {
                    c = targetClass = ReflectionUtils.forName(c_str);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] argumentsClasses = new Class[] {
                    ReflectionUtils.forName(StringResolver.resolve("40632")), ReflectionUtils.forName(StringResolver.resolve("40633"))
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
                            // During lookup c may move to a superclass, so on the first call the
                            // receiver below is the declaring class, while targetClass keeps the
                            // named one.
                            c = c.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                targetMethod = m;
            }

            Object[] arguments = new Object[] {
                targetObject, argument
            };
            try {
                // The receiver is a Class object; Method.invoke ignores it when the method is
                // static.
                m.invoke(c, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Throws any throwable without it being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any caught throwable leave without wrapping.
        throw (T) thrown;
    }

}
