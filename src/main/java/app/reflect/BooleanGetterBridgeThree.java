/*
 * Invokes a no-argument boolean method on a caller-supplied object; the class and method names
 * come from StringResolver. The Method is found once, made accessible and cached in static fields
 * for every later call. Any Throwable, checked ones included, is rethrown undeclared through
 * sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanGetterBridgeThree {
    private static Class cachedClass;
    private static Method cachedMethod;
    /** @noinspection rawtypes*/
    public static boolean readBoolean(Object instance)
        {
        try
            {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // Runs only while the cache is empty; because cachedMethod is written last, a lookup
            // that throws leaves it null and the next call retries.
            if(method == null)
                {
                String className = StringResolver.resolve("60882");
                String methodName = StringResolver.resolve("60883");
                try
                    {
                    cachedClass = clazz = ReflectionUtils.forName(className);
                    }
                catch(ClassNotFoundException e)
                    {
                    throw new NoClassDefFoundError(e.getMessage());
                    }
                method = ReflectionUtils.findDeclaredMethod(clazz,methodName);
                method.setAccessible(true);
                cachedMethod = method;
                }
            Object[] arguments = new Object[0];
            try
                {
                // The Boolean result is unboxed, so a null return throws NullPointerException and
                // a value of any other type throws ClassCastException.
                return((Boolean)(method.invoke(instance,arguments))).booleanValue();
                }
            catch(InvocationTargetException e)
                {
                // Unwraps the reflection wrapper so the caller sees the target method's own
                // exception.
                throw e.getCause();
                }
            }
        catch(Throwable t)
            {
            throw BooleanGetterBridgeThree.<RuntimeException>sneakyThrow(t);
            }
        }
    /** @noinspection unchecked*/
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
        throw (T) thrown;
        }
    }
