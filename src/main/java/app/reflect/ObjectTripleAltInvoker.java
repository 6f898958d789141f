/*
 * Calls a three-parameter method by reflection and returns its result as a plain Object; the
 * class, method and parameter-type names come from StringResolver. The first call loads the class
 * and the three parameter types and looks the method up, first with getMethod and then by a
 * declared search up the superclass chain. It makes the method accessible and caches it in the
 * static fields, so later calls only invoke. Target exceptions are unwrapped and all failures are
 * rethrown undeclared through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectTripleAltInvoker {

    private static Class targetClass;
    /**
     * Null until the first successful lookup; the null check below is the only gate on the lookup.
     */
    private static Method targetMethod;

    public static Object invokeTripleAlt(Object obj, Object arg1, Object arg2) {
        try {
            Class c = targetClass;
            Method m = targetMethod;
            if (m == null) {
                String className = StringResolver.resolve("68113");
                String methodName = StringResolver.resolve("68114");
                try {
                    c = ReflectionUtils.forName(className);
                    targetClass = c;
                } catch (ClassNotFoundException unused) {
                    throw new NoClassDefFoundError(unused.getMessage());
                }
                // These types are loaded outside the class-loading try, so a
                // ClassNotFoundException for them is rethrown as is rather than as
                // NoClassDefFoundError.
                final Class[] params = {
                        ReflectionUtils.forName(StringResolver.resolve("68115")),
                        ReflectionUtils.forName(StringResolver.resolve("68116")),
                        ReflectionUtils.forName(StringResolver.resolve("68117"))
                };
                try {
                    final Method method = ReflectionUtils.getMethod(c, methodName, params);
                    m = method;
                } catch (NoSuchMethodException e) {
                    // Each NoSuchMethodException moves one level up the hierarchy; only a match or
                    // a different exception ends the loop.
                    while (true) {
                        try {
                            final Method method = ReflectionUtils.findDeclaredMethod(c, methodName, params);
                            m = method;
                            break;
                        } catch (NoSuchMethodException e2) {
                            c = c.getSuperclass(); // Go to superclass and try again.
                        }
                    }
                }
                m.setAccessible(true);
                targetMethod = m;
            }
            final Object[] methodArgs = {obj, arg1, arg2};
            Object returnValue = null;
            try {
                // Passing the Class as receiver works only for a static target, because invoke
                // ignores the receiver only then; the three arguments go in parameter order.
                returnValue = m.invoke(c, methodArgs); // Can throw IllegalArgumentException.
            } catch (InvocationTargetException exception) {
                throw exception.getCause();
            }
            return returnValue;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
