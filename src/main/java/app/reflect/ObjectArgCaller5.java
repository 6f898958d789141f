/*
 * Invokes one single-parameter method on a receiver by reflection. The class name, method name and
 * parameter type are resolved through StringResolver on the first call. The accessible Method is
 * then held in a static field, so later calls skip the lookup. Exceptions from the target come
 * back unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class ObjectArgCaller5
{
    /**
     * Filled in once loading succeeds, whether or not the method lookup succeeds afterwards.
     */
    private
    static
    Class targetClass;
    /**
     * Null until a lookup finishes. A failure keeps it null, so the lookup is retried on the next
     * call.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver, final Object argument )
    throws Throwable
    {
        Class targetClass = ObjectArgCaller5.targetClass;
        Method targetMethod = ObjectArgCaller5.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "69897" );
            String methodName = StringResolver.resolve( "69898" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                ObjectArgCaller5.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Keeps the loader's message but raises it as an Error.
                throw new NoClassDefFoundError( detailMessage );
            }
            // Not wrapped, so a missing parameter class surfaces as ClassNotFoundException.
            Class argumentType = ReflectionUtils.forName( StringResolver.resolve( "69899" ) );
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
            // Made accessible before it is shared through the static field.
            targetMethod.setAccessible( true );
            ObjectArgCaller5.targetMethod = targetMethod;
        }
        // Method.invoke throws IllegalArgumentException if the argument does not fit the resolved
        // parameter type.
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
            // Rethrows the target's exception in place of InvocationTargetException.
            throw ex2.getCause();
        }
    }
}
