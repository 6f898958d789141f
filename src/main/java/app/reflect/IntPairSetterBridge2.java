/*
 * Calls a method that takes two ints on a given object, with the owner class and method name
 * resolved at run time. The first call loads the class, tries the public method, then searches
 * declared methods up the superclass chain, and caches the accessible Method. Later calls skip
 * straight to invocation. Any failure leaves undeclared through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntPairSetterBridge2 {
    private static Class cachedClass;
    private static Method cachedMethod;
    /** @noinspection rawtypes*/
    public static void writeIntPair(Object instance, int value1, int value2) 
        {
        try
            {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // Lookup only while nothing is cached. cachedMethod is assigned after every other
            // step, so a failure leaves it null and the next call retries.
            if(method == null)
                {
                String className = StringResolver.resolve("60921");
                String methodName = StringResolver.resolve("60922");
                try
                    {
                    clazz = ReflectionUtils.forName(className);
                    cachedClass = clazz;
                    }
                catch(ClassNotFoundException e)
                    {
                    throw new NoClassDefFoundError(e.getMessage());
                    }
                // The lookup key is two primitive int parameters in this order, so a method taking
                // a single int, or taking Integer, does not match.
                Class[] argumentTypes = new Class[2];
                argumentTypes[0] = int.class;
                argumentTypes[1] = int.class;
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
                method.setAccessible(true);
                cachedMethod = method;
                }
            Object[] arguments = new Object[2];
            // Order matches the parameters: value1 goes first and value2 second, so a call with 3
            // and 7 invokes the target as m(3, 7).
            arguments[0] = value1;
            arguments[1] = value2;
            try
                {
                method.invoke(instance,arguments);
                }
            catch(InvocationTargetException e)
                {
                // Unwraps the reflection wrapper so the target's own exception reaches the caller.
                throw e.getCause();
                }
            }
        catch(Throwable t)
            {
            // With RuntimeException as the type argument, the compiler needs no throws clause. The
            // thrown object is the original Throwable, checked or not.
            throw IntPairSetterBridge2.<RuntimeException>sneakyThrow(t);
            }
        }
    /** @noinspection unchecked*/
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
        throw (T) thrown;
        }
    }
