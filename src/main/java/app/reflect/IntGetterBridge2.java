/*
 * Reads an int from a given object by calling a no-argument method whose class and name are
 * resolved at run time. The first call loads the class, tries the public method, and falls back to
 * declared methods up the superclass chain. The accessible Method is cached in static fields for
 * every later call. Any Throwable is rethrown undeclared through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntGetterBridge2 {
    private static Class cachedClass;
    private static Method cachedMethod;
    /** @noinspection rawtypes*/
    public static int readInt(Object instance) 
        {
        try
            {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // The lookup runs only while cachedMethod is null, and it stays null if any step
            // before its assignment throws, so the next call retries.
            if(method == null)
                {
                String className = StringResolver.resolve("60544");
                String methodName = StringResolver.resolve("60545");
                try
                    {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                    }
                catch(ClassNotFoundException e)
                    {
                    throw new NoClassDefFoundError(e.getMessage());
                    }
                Class[] argumentTypes = new Class[0];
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
                            // A miss is swallowed and the loop moves to the superclass; the first
                            // class declaring a matching no-argument method ends the search.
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
            Object[] arguments = new Object[0];
            try
                {
                // The Integer result is unboxed, so a returned 42 yields 42, while a null return
                // throws NullPointerException.
                return((Integer)(method.invoke(instance,arguments))).intValue();
                }
            catch(InvocationTargetException e)
                {
                // Surfaces the target method's own exception instead of the reflection wrapper.
                throw e.getCause();
                }
            }
        catch(Throwable t)
            {
            throw IntGetterBridge2.<RuntimeException>sneakyThrow(t);
            }
        }
    /** @noinspection unchecked*/
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
        throw (T) thrown;
        }
    }
