/*
 * Returns the int produced by a no-argument method, named at run time, on a caller-supplied
 * object. The class and Method are resolved on the first call, using a public lookup first and
 * then a declared search up the superclass chain, and then they are cached. Failures propagate
 * under the declared throws Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntGetterBridgeTwo {
    private static Class cachedClass;
    private static Method cachedMethod;
    /** @noinspection rawtypes*/
    public static int readInt(Object instance) throws Throwable
        {
        Class clazz = cachedClass;
        Method method = cachedMethod;
        // The lookup runs while the cache is empty. Writing cachedMethod last keeps a failed
        // lookup from leaving a half-set cache, so the next call starts over.
        if(method == null)
            {
            String className = StringResolver.resolve("60846");
            String methodName = StringResolver.resolve("60847");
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
            // Required so that a private or protected method found by the declared search can be
            // called.
            method.setAccessible(true);
            cachedMethod = method;
            }
        Object[] arguments = new Object[0];
        try
            {
            return((Integer)(method.invoke(instance,arguments))).intValue();
            }
        catch(InvocationTargetException e)
            {
            // Rethrows the target method's own exception instead of the reflection wrapper.
            throw e.getCause();
            }
        }
    }
