/*
 * Invokes one method by reflection that takes an object and a primitive int. On the first call
 * StringResolver supplies the class name, method name and object parameter type. The accessible
 * Method is cached in a static field for reuse. Exceptions from the target are rethrown without
 * the reflective wrapper.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class IntArgCaller3
{
    /**
     * Set once the class loads, before the method lookup, so it can be set while the method is
     * still null.
     */
    private
    static
    Class targetClass;
    /**
     * Null means no lookup has completed. A failed attempt keeps it null and is retried on the
     * next call.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver, final Object argument, final int value )
    throws Throwable
    {
        Class targetClass = IntArgCaller3.targetClass;
        Method targetMethod = IntArgCaller3.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "71196" );
            String methodName = StringResolver.resolve( "71197" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                IntArgCaller3.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Keeps the loader's message but raises it as an Error.
                throw new NoClassDefFoundError( detailMessage );
            }
            Class argumentType = ReflectionUtils.forName( StringResolver.resolve( "71198" ) );
            // Order must match the args array. The int.class entry accepts only a primitive int
            // parameter, not Integer.
            Class[] parameterTypes = new Class[]
                {
                    argumentType,
                    int.class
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
            // Made accessible before caching, so the shared Method never needs this again.
            targetMethod.setAccessible( true );
            IntArgCaller3.targetMethod = targetMethod;
        }
        // The int is boxed here; Method.invoke unboxes it to fit the parameter.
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
            // Callers receive the target's exception directly.
            throw ex2.getCause();
        }
    }
}
