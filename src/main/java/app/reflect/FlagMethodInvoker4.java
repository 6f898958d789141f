/*
 * Calls a no-argument boolean method on target, looking it up by reflection on the first call and
 * caching it in static fields afterwards. Unlike most of the invokers here, it has no catch-all,
 * so it declares throws Throwable and callers must handle any throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FlagMethodInvoker4 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean checkFlag(Object target) throws Throwable {
        Class cls = cachedClass;
        Method m = cachedMethod;
        // The lookup happens only while cachedMethod is null.
        if (m == null) {
            String fullClassName = StringResolver.resolve("53327");
            String methodName = StringResolver.resolve("53328");
            try
            {
                cls = ReflectionUtils.forName(fullClassName);
                cachedClass = cls;
            }
            catch (ClassNotFoundException e) {
                String message = e.getMessage();
                // The checked exception becomes an Error with the same message.
                throw new NoClassDefFoundError(message);
            }
            // An empty parameter list selects the overload that takes no arguments.
            Class[] paramTypes = new Class[0];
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
                        // Climbs one superclass per failed attempt until a declared method
                        // matches.
                        cls = cls.getSuperclass();
                    }
                }
            }

            // Allows a non-public method to be called.
            m.setAccessible(true);
            cachedMethod = m;
        }

        Object[] args = new Object[0];
        try
        {
            Object result = m.invoke(target, args);
            // Auto-unboxing throws NullPointerException if the method returns null.
            return (Boolean)result;
        }
        catch (InvocationTargetException e)
        {
            // Propagates the exception thrown inside the invoked method, not its wrapper.
            throw e.getCause();
        }
    }
}
