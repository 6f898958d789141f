/*
 * Calls a four-parameter method on a class named by a StringResolver key, passing the caller's
 * four objects as its arguments and discarding any result. The method name and all four parameter
 * types come from further keys and are resolved on the first call. The Method found there is made
 * accessible and cached in a static field. The class object fills the receiver slot, which
 * Method.invoke ignores for a static method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectQuadActionInvoker {
    private static Class targetClass;
    private static Method cachedMethod;

    public static void runQuadAction(Object target, Object first, Object second, Object third) {
        try {
            Class cls = targetClass;
            Method method = cachedMethod;
            if (method == null) {
                String key = StringResolver.resolve("40562");
                String key1 = StringResolver.resolve("40563");
                try {
                    cls = ReflectionUtils.forName(key);
                    targetClass = cls;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // All four types are loaded again on each call until the method is cached, so a
                // missing type makes every call fail the same way.
                Class[] clsArr = {
                    ReflectionUtils.forName(StringResolver.resolve("40564")),
                     ReflectionUtils.forName(StringResolver.resolve("40565")),
                     ReflectionUtils.forName(StringResolver.resolve("40566")),
                     ReflectionUtils.forName(StringResolver.resolve("40567"))};
                try {
                    method = ReflectionUtils.getMethod(cls, key1, clsArr);
                } catch (NoSuchMethodException ex) {
                    // walk up the class hierarchy until a declared method matches
                    do {
                        try {
                            // Only a successful lookup leaves this loop; each miss moves cls up to
                            // its superclass.
                            method = ReflectionUtils.findDeclaredMethod(cls, key1, clsArr);
                            break;
                        } catch (NoSuchMethodException exNext) {
                            cls = cls.getSuperclass();
                        }
                    } while (true);
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            Object[] argsArr = {target, first, second, third};
            try {
                method.invoke(cls, argsArr);
            } catch (InvocationTargetException ex) {
                // Rethrows the target method's own exception instead of the reflection wrapper.
                throw ex.getCause();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
