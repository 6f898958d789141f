/*
 * Passes a single int to a method, named at run time, on a caller-supplied object. The class is
 * loaded and the method found on the first call, by public lookup or else by a declared search up
 * the superclass chain. The accessible Method is then cached in static fields. Every exception is
 * rethrown undeclared via sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntSetterBridge7 {
    private static Class cachedClass;
    private static Method cachedMethod;
    /** @noinspection rawtypes*/
    public static void writeInt(Object instance, int value) 
        {
        try
            {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // Taken on the first call, or again after a failed lookup, since cachedMethod is only
            // set once every step has succeeded.
            if(method == null)
                {
                String className = StringResolver.resolve("60588");
                String methodName = StringResolver.resolve("60589");
                try
                    {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                    }
                catch(ClassNotFoundException e)
                    {
                    throw new NoClassDefFoundError(e.getMessage());
                    }
                Class[] argumentTypes = new Class[1];
                // The primitive int type is the lookup key, so the match must take exactly one int
                // parameter.
                argumentTypes[0] = int.class;
                try
                    {
                    method = ReflectionUtils.getMethod(clazz,methodName,argumentTypes);
                    }
                catch(NoSuchMethodException e)
                    {
                    // no public method: search the declared methods up the class hierarchy:
                    do
                        {
                        try
                            {
                            // Misses are swallowed and the search steps up one superclass at a
                            // time; the nearest declaring class wins.
                            method = ReflectionUtils.findDeclaredMethod(clazz,methodName,argumentTypes);
                            break;
                            }
                        catch(NoSuchMethodException e2)
                            {
                            }
                        // try superclass:
                        clazz = clazz.getSuperclass();
                        }
                    while(true);
                    }
                method.setAccessible(true);
                cachedMethod = method;
                }
            Object[] arguments = new Object[1];
            // The int is boxed to Integer here and unboxed by invoke for the primitive parameter;
            // any return value is discarded.
            arguments[0] = value;
            try
                {
                method.invoke(instance,arguments);
                }
            catch(InvocationTargetException e)
                {
                throw e.getCause();
                }
            }
        catch(Throwable t)
            {
            // Any Throwable leaves unwrapped, and the compiler accepts it without a throws clause.
            throw IntSetterBridge7.<RuntimeException>sneakyThrow(t);
            }
        }
    /** @noinspection unchecked*/
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
        throw (T) thrown;
        }
    }
