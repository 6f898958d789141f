/*
 * Invokes one single-parameter method by reflection on a receiver. The class name, method name and
 * parameter type are resolved through StringResolver on the first call. The accessible Method is
 * stored in a static field, so later calls invoke it directly. An exception from the target is
 * rethrown without its reflective wrapper.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class ObjectArgCaller
{
    /**
     * Stored as soon as loading succeeds, even if the method lookup afterwards fails.
     */
    private
    static
    Class targetClass;
    /**
     * Null until a full lookup succeeds. A failed lookup leaves it null, so it is repeated on the
     * next call.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver, final Object argument )
    throws Throwable
    {
        Class targetClass = ObjectArgCaller.targetClass;
        Method targetMethod = ObjectArgCaller.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "71246" );
            String methodName = StringResolver.resolve( "71247" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                ObjectArgCaller.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Raises the missing class as an Error that keeps the message.
                throw new NoClassDefFoundError( detailMessage );
            }
            // Loaded without the conversion above, so a missing parameter class propagates as
            // ClassNotFoundException.
            Class argumentType = ReflectionUtils.forName( StringResolver.resolve( "71248" ) );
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
            // Lets a non-public target be invoked. It happens before the Method is published to
            // the static field.
            targetMethod.setAccessible( true );
            ObjectArgCaller.targetMethod = targetMethod;
        }
        // The argument must be an instance of the resolved parameter type, or Method.invoke
        // rejects it with IllegalArgumentException.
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
            // Rethrows the target's own exception.
            throw ex2.getCause();
        }
    }
}
