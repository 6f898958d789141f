/*
 * Calls a three-parameter method by reflection and hands back its result uncast; the class, method
 * and parameter-type names come from StringResolver. When targetMethod is null the call resolves
 * the class and three parameter types and tries a public lookup. If that fails, it searches
 * declared methods class by class up the hierarchy, then makes the found method accessible and
 * caches it. An exception thrown by the target surfaces unwrapped, and every failure leaves
 * through sneakyThrow without a throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectTripleInvoker {

    /**
     * Holds the originally loaded class, not any superclass the search walked to.
     */
    private static Class targetClass;
    private static Method targetMethod;

    public static Object invokeTriple(Object targetObj, Object arg1, Object arg2) {
        try {
            Class c = targetClass;
            Method m = targetMethod;
            if (m == null) {
                String className = StringResolver.resolve("67723");
                String methodName = StringResolver.resolve("67724");
                try {
                    c = ReflectionUtils.forName(className);
                    targetClass = c;
                } catch (ClassNotFoundException unused) {
                    throw new NoClassDefFoundError(unused.getMessage());
                }
                // Resolved outside the inner try, so a missing parameter class propagates as
                // ClassNotFoundException rather than NoClassDefFoundError.
                final Class[] params = {
                        ReflectionUtils.forName(StringResolver.resolve("67725")),
                        ReflectionUtils.forName(StringResolver.resolve("67726")),
                        ReflectionUtils.forName(StringResolver.resolve("67727"))
                };
                try {
                    final Method method = ReflectionUtils.getMethod(c, methodName, params);
                    m = method;
                } catch (NoSuchMethodException e) {
                    // Ends only on a match or on an exception other than NoSuchMethodException.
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
                // Set before caching, so the cached Method is already accessible on every later
                // call.
                m.setAccessible(true);
                targetMethod = m;
            }
            final Object[] methodArgs = {targetObj, arg1, arg2};
            Object obj = null;
            try {
                // The Class receiver is ignored only for a static method, so this form requires a
                // static target.
                obj = m.invoke(c, methodArgs); // Can throw IllegalAccessException, IllegalArgumentException.
            } catch (InvocationTargetException exception) {
                throw exception.getCause();
            }
            return obj;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
