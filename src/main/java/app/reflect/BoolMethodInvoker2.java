/*
 * Calls a method, found by reflection on its first use, that takes one object argument and returns
 * a boolean. The class name, the method name and the parameter type name come from StringResolver
 * keys. Once found, the Method is cached in static fields, so later calls skip the lookup. Every
 * throwable, checked or not, reaches the caller through rethrow without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BoolMethodInvoker2 {
    /**
     * Set as soon as the class loads, which happens before the method lookup finishes.
     */
    private static Class cachedClass;
    private static Method cachedMethod;

    public static boolean matchesValue(Object target, Object obj)
    {
        try {
            Class cls = cachedClass;
            Method m = cachedMethod;
            // The lookup runs only while no Method is cached; after the first success, each call
            // goes straight to invoke.
            if (m == null) {
                String fullClassName = StringResolver.resolve("51719");
                String methodName = StringResolver.resolve("51720");
                try
                {
                    cls = ReflectionUtils.forName(fullClassName);
                    cachedClass = cls;
                }
                catch (ClassNotFoundException e) {
                    String message = e.getMessage();
                    // Turns the checked ClassNotFoundException into an Error that keeps the same
                    // message.
                    throw new NoClassDefFoundError(message);
                }

                // A failure to load the parameter type is not converted here; the outer catch
                // rethrows it as it is.
                Class clsArg = ReflectionUtils.forName(StringResolver.resolve("51721"));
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
                            // Each miss moves one class up; the loop stops only once a declared
                            // method is found.
                            cls = cls.getSuperclass();
                        }
                    }
                }

                // Lets a non-public method found by the superclass walk be invoked.
                m.setAccessible(true);
                cachedMethod = m;
            }

            Object[] args = new Object[] { obj };
            try
            {
                Object result = m.invoke(target, args);
                // Unboxing throws if the call returns null or a value that is not a Boolean.
                return ((Boolean)result).booleanValue();
            }
            catch (InvocationTargetException e)
            {
                // Hands the caller the called method's own exception, not the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so checked throwables pass without a
        // throws clause; the return type lets callers write throw rethrow(...) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
