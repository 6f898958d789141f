/*
 * Invokes one single-parameter method by reflection. StringResolver supplies the class name,
 * method name and parameter type on the first call. After lookup the Method is made accessible and
 * cached statically, so later calls skip straight to invoking it. Exceptions thrown by the target
 * are unwrapped before rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class ObjectArgCaller2
{
    /**
     * Set once the class loads, independently of whether the method is found.
     */
    private
    static
    Class targetClass;
    /**
     * Null means no lookup has completed. Any failure leaves it null, so the next call retries the
     * whole sequence.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver, final Object argument )
    throws Throwable
    {
        Class targetClass = ObjectArgCaller2.targetClass;
        Method targetMethod = ObjectArgCaller2.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "69523" );
            String methodName = StringResolver.resolve( "69524" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                ObjectArgCaller2.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Converts the checked exception to NoClassDefFoundError, keeping its message.
                throw new NoClassDefFoundError( detailMessage );
            }
            // Not caught here, so a missing parameter class surfaces as ClassNotFoundException.
            Class argumentType = ReflectionUtils.forName( StringResolver.resolve( "69525" ) );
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
            // Made accessible before caching, so every later call uses an accessible Method.
            targetMethod.setAccessible( true );
            ObjectArgCaller2.targetMethod = targetMethod;
        }
        // Method.invoke throws IllegalArgumentException unless the argument fits the resolved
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
            // Callers see the target's exception directly.
            throw ex2.getCause();
        }
    }
}
