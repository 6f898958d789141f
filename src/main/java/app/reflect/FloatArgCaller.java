/*
 * Invokes one method by reflection that takes an object and a primitive float. The class name,
 * method name and object parameter type are resolved through StringResolver on the first call. The
 * accessible Method is cached statically so later calls skip the lookup. Target exceptions are
 * passed to the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class FloatArgCaller
{
    /**
     * Holds the class from the first successful load, even if the method lookup afterwards fails.
     */
    private
    static
    Class targetClass;
    /**
     * Null until a full lookup succeeds. Any failure leaves it null, so the next call retries from
     * the start.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver, final Object argument, final float value )
    throws Throwable
    {
        Class targetClass = FloatArgCaller.targetClass;
        Method targetMethod = FloatArgCaller.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "71131" );
            String methodName = StringResolver.resolve( "71132" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                FloatArgCaller.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // The loader's checked exception becomes an Error with the same message.
                throw new NoClassDefFoundError( detailMessage );
            }
            Class argumentType = ReflectionUtils.forName( StringResolver.resolve( "71133" ) );
            // Must line up with the args array below. The float.class entry matches only a
            // primitive float parameter, not Float.
            Class[] parameterTypes = new Class[]
                {
                    argumentType,
                    float.class
                };
            try
            {
                targetMethod = targetMethod = ReflectionUtils.getMethod( targetClass, methodName, parameterTypes );
            }
            catch ( NoSuchMethodException ignored )
            {
                // fall back to declared methods, walking up the superclass chain
                Class c = targetClass;
                for ( ;; )
                {
                    try
                    {
                        Method methodX = ReflectionUtils.findDeclaredMethod( c, methodName, parameterTypes );
                        targetMethod = targetMethod = methodX;
                        break;
                    }
                    catch ( final NoSuchMethodException ignored2 )
                    {
                        c = c.getSuperclass();
                    }
                }
            }
            // Lets a non-public target be invoked; it happens before the Method is cached.
            targetMethod.setAccessible( true );
            FloatArgCaller.targetMethod = targetMethod;
        }
        // The float is boxed here and unboxed by Method.invoke for the primitive parameter.
        Object[] args = new Object[]
            {
                argument,
                value
            };
        try
        {
            targetMethod.invoke( receiver, args );
        }
        catch ( InvocationTargetException ex2 )
        {
            // Rethrows the exception the target itself threw.
            throw ex2.getCause();
        }
    }
}
