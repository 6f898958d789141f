/*
 * Passes one object to a method on a given instance. The owner class, the method name and the
 * parameter type are all resolved by name on the first call. The method is found by public lookup,
 * or else by a declared search up the superclass chain, then made accessible and cached.
 * Exceptions propagate unwrapped under the declared throws Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectSetterBridge8 {
    private static Class cachedClass;
    private static Method cachedMethod;
    /** @noinspection rawtypes*/
    public static void writeObject(Object instance, Object value) throws Throwable
        {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        // The lookup runs only while the cache is empty. Because cachedMethod is assigned last,
        // any failure before that leaves the cache null, so the next call retries.
        if(method == null)
            {
            String className = StringResolver.resolve("60728");
            String methodName = StringResolver.resolve("60729");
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
            // The parameter type is loaded by name. A ClassNotFoundException from this call falls
            // outside the preceding handler, so it propagates as is rather than as
            // NoClassDefFoundError.
            argumentTypes[0] = ReflectionUtils.forName(StringResolver.resolve("60730"));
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
                        // The search starts at the loaded class and steps up one superclass per
                        // miss, so the nearest declaring class wins.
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
        arguments[0] = value;
        try
            {
            method.invoke(instance,arguments);
            }
        catch(InvocationTargetException e)
            {
            // Rethrows the target method's own exception instead of the reflection wrapper.
            throw e.getCause();
            }
        }
    }
