/*
 * Sets a float on a given object by calling a one-float-parameter method, with its class and name
 * resolved at run time. The first call resolves the class, tries a public lookup, then falls back
 * to declared methods up the superclass chain. The Method is made accessible and cached for later
 * calls. Errors pass undeclared through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatSetterBridgeTwo {
    private static Class cachedClass;
    private static Method cachedMethod;
    /** @noinspection rawtypes*/
    public static void writeFloat(Object instance, float value) 
        {
        try
            {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            // This branch runs while the cache is empty. cachedMethod is written only after the
            // search and setAccessible succeed, so a failure leaves the cache empty and the next
            // call searches again.
            if(method == null)
                {
                String className = StringResolver.resolve("60652");
                String methodName = StringResolver.resolve("60653");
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
                // Matching uses the primitive float type, so the found method must take exactly
                // one float parameter.
                argumentTypes[0] = float.class;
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
                // Lets a non-public method found in the declared search be invoked from outside
                // its class.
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
                throw e.getCause();
                }
            }
        catch(Throwable t)
            {
            throw FloatSetterBridgeTwo.<RuntimeException>sneakyThrow(t);
            }
        }
    /** @noinspection unchecked*/
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
        {
        // The unchecked cast is erased and never fails at run time, so whatever Throwable came in
        // is thrown as is.
        throw (T) thrown;
        }
    }
