/*
 * Calls a one-argument method on target by reflection and returns its int result. The names of the
 * class, the method and the parameter type come from StringResolver keys; the Method is looked up
 * once and then cached in static fields. Checked and unchecked throwables both reach the caller
 * through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntMethodInvoker11 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static int invokeIntWithArg(Object target, Object obj) {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // The lookup runs only until a Method has been cached.
            if (m == null) {
                String fullClassName = StringResolver.resolve("53249");
                String methodName = StringResolver.resolve("53250");
                try
                {
                    cls = ReflectionUtils.forName(fullClassName);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e) {
                    String message = e.getMessage();
                    // Wraps the missing-class case as an Error that keeps the message.
                    throw new NoClassDefFoundError(message);
                }
                // This load is outside the try above, so its ClassNotFoundException goes to the
                // outer catch unconverted.
                Class clsArg = ReflectionUtils.forName(StringResolver.resolve("53251"));
                Class[] paramTypes = new Class[] { clsArg };
                try
                {
                    m = ReflectionUtils.getMethod(cls, methodName, paramTypes);
                }
                catch (NoSuchMethodException e) {
                    // Look for a declared method up the class hierarchy
                    while (true) {
                        try
                        {
                            m = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                            break;
                        }
                        catch (NoSuchMethodException e2) {
                            // After each miss, the search continues in the superclass.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Makes a non-public method callable.
                m.setAccessible(true);
                cachedMethod = m;
            }

            // obj is passed through unchanged as the only argument.
            Object[] args = new Object[] { obj };
            try
            {
                Object result = m.invoke(target, args);
                // Unboxing throws on null or on any type other than Integer.
                return ((Integer)result).intValue();
            }
            catch (InvocationTargetException e)
            {
                // Rethrows the invoked method's own exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast hides the throwable from the compiler's checked-exception rules.
        throw (T) thrown;
    }
}
