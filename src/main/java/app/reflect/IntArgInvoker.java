package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntArgInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    /**
     * Invokes a cached single-int method found by resolved names and returns its int result.
     * Checked failures are rethrown without being declared.
     */
    public static int invokeWithInt(int i) {
        try {
            Class c = targetClass;
            Method m = targetMethod;
            if (m == null) {
                String className = StringResolver.resolve("67947");
                String methodName = StringResolver.resolve("67948");
                try {
                    c = ReflectionUtils.forName(className);
                    targetClass = c;
                } catch (ClassNotFoundException unused) {
                    throw new NoClassDefFoundError(unused.getMessage());
                }
                // int.class matches only a primitive int parameter, not Integer.
                final Class[] params = {
                        int.class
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
            // i is autoboxed to Integer, and Method.invoke unboxes it for the int parameter. For
            // example, 7 is sent as Integer.valueOf(7).
            final Object[] methodArgs = {i};
            Object obj = null;
            try {
                obj = m.invoke(c, methodArgs); // Can throw IllegalAccessException, IllegalArgumentException.
            } catch (InvocationTargetException exception) {
                throw exception.getCause();
            }
            // Unboxing a null result throws NullPointerException. A non-Integer result throws
            // ClassCastException.
            final int rtn = (Integer) obj;
            return rtn;
        } catch (Throwable thrown) {
            // Also catches the NoClassDefFoundError above and rethrows it unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
