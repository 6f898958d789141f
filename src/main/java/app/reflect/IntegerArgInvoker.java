/*
 * Calls a static int method that takes one argument, found by reflection with the class name,
 * method name and parameter type all from StringResolver. The Method is looked up once and kept in
 * a static field. The signature declares Throwable, so exceptions are thrown directly with no
 * unchecked wrapper.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntegerArgInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static int getInt(final Object o) throws Throwable {
        Class clazz = IntegerArgInvoker.cachedClass;
        Method method = IntegerArgInvoker.cachedMethod;
        if (method == null) {
            final String stringResolve = StringResolver.resolve("69966");
            final String stringResolve2 = StringResolver.resolve("69967");
            try {
                clazz = ReflectionUtils.forName(stringResolve);
                IntegerArgInvoker.cachedClass = clazz;
            }
            catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            // The parameter type is loaded by name as well; unlike the class lookup above, a
            // failure here propagates as ClassNotFoundException.
            final Class[] parameterTypes = { ReflectionUtils.forName(StringResolver.resolve("69968")) };
            try {
                method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
            }
            catch (final NoSuchMethodException originalException) {
                // Tries the declared-method search on the class and then on each superclass until
                // it finds a match.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(clazz, stringResolve2, parameterTypes);
                    }
                    catch (NoSuchMethodException t) {
                        clazz = clazz.getSuperclass();
                        continue;
                    }
                    break;
                }
            }
            // Lets invoke call the method even when the declared-method search returned a
            // non-public one.
            method.setAccessible(true);
            IntegerArgInvoker.cachedMethod = method;
        }
        try {
            // The receiver is a Class object, which invoke ignores only for a static method; the
            // Integer result is unboxed, so a null return throws NullPointerException.
            return (int)method.invoke(clazz, o);
        }
        catch (InvocationTargetException ex2) {
            // Throws what the target threw instead of the InvocationTargetException wrapper.
            throw ex2.getCause();
        }
    }
}
