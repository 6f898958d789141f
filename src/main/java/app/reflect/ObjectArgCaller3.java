/*
 * Invokes one single-parameter method on a receiver by reflection. The class name, method name and
 * parameter type are resolved through StringResolver on the first call. The Method found is made
 * accessible and cached in a static field for later calls. Exceptions from the target are rethrown
 * in their original form.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class ObjectArgCaller3
{
    /**
     * Assigned right after loading succeeds, before and regardless of the method lookup.
     */
    private
    static
    Class targetClass;
    /**
     * Null until a lookup finishes. A failure keeps it null, so the next call attempts the lookup
     * again.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver, final Object argument )
    throws Throwable
    {
        Class targetClass = ObjectArgCaller3.targetClass;
        Method targetMethod = ObjectArgCaller3.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "69560" );
            String methodName = StringResolver.resolve( "69561" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                ObjectArgCaller3.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Turns the missing class into an Error with the same message.
                throw new NoClassDefFoundError( detailMessage );
            }
            // Not converted, so an unloadable parameter class propagates as
            // ClassNotFoundException.
            Class argumentType = ReflectionUtils.forName( StringResolver.resolve( "69562" ) );
            Class[] parameterTypes = new Class[]
                {
                    argumentType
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
            // Made accessible first and only then published to the static field.
            targetMethod.setAccessible( true );
            ObjectArgCaller3.targetMethod = targetMethod;
        }
        // The argument must match the resolved parameter type, or Method.invoke throws
        // IllegalArgumentException.
        Object[] args = new Object[]
            {
                argument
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
