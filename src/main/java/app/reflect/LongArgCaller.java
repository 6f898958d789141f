/*
 * Invokes one method by reflection that takes an object and a primitive long. The class name,
 * method name and object parameter type come from StringResolver on the first call. The found
 * Method is made accessible and cached statically, so later calls go straight to invoking it.
 * Exceptions from the target are unwrapped before rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class LongArgCaller
{
    /**
     * Filled in as soon as loading succeeds, whether or not the method is found afterwards.
     */
    private
    static
    Class targetClass;
    /**
     * Remains null until a lookup completes. A failure anywhere leaves it null, so the next call
     * tries again.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver, final Object argument, final long value )
    throws Throwable
    {
        Class targetClass = LongArgCaller.targetClass;
        Method targetMethod = LongArgCaller.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "71231" );
            String methodName = StringResolver.resolve( "71232" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                LongArgCaller.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Wraps the missing-class case as an Error that carries the same message.
                throw new NoClassDefFoundError( detailMessage );
            }
            Class argumentType = ReflectionUtils.forName( StringResolver.resolve( "71233" ) );
            // Must match the args order below. The long.class entry matches only a primitive long
            // parameter, not Long.
            Class[] parameterTypes = new Class[]
                {
                    argumentType,
                    long.class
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
            // Allows a non-public target to be called; done before the Method is shared.
            targetMethod.setAccessible( true );
            LongArgCaller.targetMethod = targetMethod;
        }
        // The long is boxed here and unboxed again by Method.invoke.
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
            // Passes on the target's own exception.
            throw ex2.getCause();
        }
    }
}
