package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntInvoker9 {

    private static Class _reflectClass;
    private static Method _reflectMethod;

    /**
     * Calls a no-argument method on obj and returns its result as an int. Only the method is
     * cached, because the class is needed just during lookup.
     */
    public static int invokeInt(Object obj) {
        try {
            Method method = _reflectMethod;

            if (method == null) {
                String className = StringResolver.resolve("54229");
                String methodName = StringResolver.resolve("54230");
                Class c;
                try {
                    c = ReflectionUtils.forName(className);
                    _reflectClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] parameterTypes = new Class[0];
                try {
                    // Public methods, inherited ones included, are tried first.
                    method = ReflectionUtils.getMethod(c, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Try declared methods, walking up the superclasses.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(c, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Climbing to the superclass reaches non-public methods declared
                            // higher up.
                            c = c.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                _reflectMethod = method;
            }

            try {
                // obj is the receiver, and for an instance method a null obj makes invoke throw
                // NullPointerException. The Integer cast is unboxed, so a null result also throws
                // NullPointerException.
                return (Integer) method.invoke(obj, new Object[0]);
            } catch (InvocationTargetException e) {
                // Callers see the target's own exception.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T)t;
    }
}
