/*
 * Invokes a no-argument method returning an Android ColorStateList on a given object, resolving
 * the owner class and method name at first use. It tries the public method first, then searches
 * declared methods up the superclass chain. It caches the result in static fields for every later
 * call. Errors propagate unwrapped under the declared throws Throwable.
 */
package app.reflect;

import android.content.res.ColorStateList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ColorStateListGetterBridge {
    private static Class cachedClass;
    private static Method cachedMethod;
    /** @noinspection rawtypes*/
    public static ColorStateList readColorStateList(Object instance) throws Throwable
        {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        // Lookup happens only while nothing is cached. Assigning cachedMethod last means that a
        // failure part-way through leaves the cache empty and the next call retries.
        if(method == null)
            {
            String className = StringResolver.resolve("60959");
            String methodName = StringResolver.resolve("60960");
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
            // Opens access so a private or protected method found by the declared-method search
            // can be invoked.
            method.setAccessible(true);
            cachedMethod = method;
            }
        Object[] arguments = new Object[0];
        try
            {
            // A null return passes through the cast and comes back to the caller as null.
            return((ColorStateList)(method.invoke(instance,arguments)));
            }
        catch(InvocationTargetException e)
            {
            // Hands the caller the exception thrown inside the target method instead of the
            // reflection wrapper.
            throw e.getCause();
            }
        }
    }
