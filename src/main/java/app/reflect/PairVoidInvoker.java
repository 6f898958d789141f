/*
 * Calls a two-parameter method with no result on a caller-given object by reflection; the class,
 * method and parameter-type names come from StringResolver. The first call loads the class and
 * both parameter types and finds the method, first by public lookup and then by a declared search
 * up the superclass chain. It makes the method accessible and caches it, so later calls only
 * invoke. Exceptions from the target are unwrapped, and all failures are rethrown through
 * sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PairVoidInvoker {
    /**
     * Cached but not read when invoking; the call below uses the caller's target as receiver.
     */
    private static Class targetClass;
    private static Method targetMethod;

    /**
     * Although only two checked exceptions are declared, everything passes through sneakyThrow, so
     * any throwable can escape.
     */
    public static void invokePair(Object target, Object firstObj, Object secondObj) throws ClassNotFoundException, IllegalAccessException {
        try {
            Class c = targetClass;
            Method m = targetMethod;
            if (m == null) {
                String className = StringResolver.resolve("38098");
                String methodName = StringResolver.resolve("38099");
                try {
                    c = ReflectionUtils.forName(className);
                    targetClass = c;
                } catch (ClassNotFoundException unused) {
                    throw new NoClassDefFoundError(unused.getMessage());
                }

                // Loaded outside the class-loading try, so a missing parameter class reaches the
                // caller as ClassNotFoundException.
                final Class[] params = {
                        ReflectionUtils.forName(StringResolver.resolve("38100")),
                        ReflectionUtils.forName(StringResolver.resolve("38101"))
                };
                try {
                    final Method method = ReflectionUtils.getMethod(c, methodName, params);
                    m = method;
                } catch (NoSuchMethodException e) {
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
            final Object[] methodArgs = {firstObj, secondObj};
            try {
                // target is the receiver, so an instance method runs on it; a null target works
                // only if the method is static, otherwise invoke throws NullPointerException.
                m.invoke(target, methodArgs); // Can throw IllegalAccessException, IllegalArgumentException.
            } catch (InvocationTargetException exception) {
                throw exception.getCause();
            }
            // This method does NOT have a return value.
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
