/*
 * Invokes one two-parameter method on a receiver by reflection. The class name, method name and
 * both parameter types are resolved through StringResolver on the first call. The accessible
 * Method is cached in a static field, so later calls invoke it directly. An exception from the
 * target is rethrown unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class TwoObjectArgCaller
{
    /**
     * Holds the loaded class; it is assigned even if finding the method fails afterwards.
     */
    private
    static
    Class targetClass;
    /**
     * Null until a lookup completes. A failed lookup keeps it null, so the next call repeats it.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver, final Object first, final Object second )
    throws Throwable
    {
        Class targetClass = TwoObjectArgCaller.targetClass;
        Method targetMethod = TwoObjectArgCaller.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "69778" );
            String methodName = StringResolver.resolve( "69779" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                TwoObjectArgCaller.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Raises the missing class as an Error with the original message.
                throw new NoClassDefFoundError( detailMessage );
            }
            // Neither load is wrapped, so a missing parameter class surfaces as
            // ClassNotFoundException.
            Class firstType = ReflectionUtils.forName( StringResolver.resolve( "69780" ) );
            Class secondType = ReflectionUtils.forName( StringResolver.resolve( "69781" ) );
            // Order matters: the first type pairs with the first value in the args array and the
            // second with the second.
            Class[] parameterTypes = new Class[]
                {
                    firstType,
                    secondType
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
            // Made accessible before being published for later calls.
            targetMethod.setAccessible( true );
            TwoObjectArgCaller.targetMethod = targetMethod;
        }
        // Each value must fit the parameter type at its position, or Method.invoke throws
        // IllegalArgumentException.
        Object[] args = new Object[]
            {
                first,
                second
            };
        try
        {
            targetMethod.invoke( receiver, args );
        }
        catch ( InvocationTargetException ex2 )
        {
            // Rethrows the exception the target threw.
            throw ex2.getCause();
        }
    }
}
