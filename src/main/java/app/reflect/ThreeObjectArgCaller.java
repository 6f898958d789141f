/*
 * Invokes one three-parameter method on a receiver by reflection. On the first call StringResolver
 * supplies the class name, the method name and the three parameter types. The Method found is made
 * accessible and cached statically for later calls. Exceptions from the target are rethrown
 * without the reflective wrapper.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class ThreeObjectArgCaller
{
    /**
     * Set right after loading, before the method lookup, so it can be set while the method is
     * still null.
     */
    private
    static
    Class targetClass;
    /**
     * Null until the whole lookup succeeds. Any failure leaves it null, so the next call retries
     * from the start.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver, final Object first, final Object second, final Object third )
    throws Throwable
    {
        Class targetClass = ThreeObjectArgCaller.targetClass;
        Method targetMethod = ThreeObjectArgCaller.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "69853" );
            String methodName = StringResolver.resolve( "69854" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                ThreeObjectArgCaller.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Converts the checked exception to an Error with the same message.
                throw new NoClassDefFoundError( detailMessage );
            }
            // These three loads are not wrapped, so a missing parameter class propagates as
            // ClassNotFoundException.
            Class firstType = ReflectionUtils.forName( StringResolver.resolve( "69855" ) );
            Class secondType = ReflectionUtils.forName( StringResolver.resolve( "69856" ) );
            Class thirdType = ReflectionUtils.forName( StringResolver.resolve( "69857" ) );
            // Position matters: the first, second and third types must line up with the first,
            // second and third values in the args array below.
            Class[] parameterTypes = new Class[]
                {
                    firstType,
                    secondType,
                    thirdType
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
            // Made accessible before caching, so later calls need no further setup.
            targetMethod.setAccessible( true );
            ThreeObjectArgCaller.targetMethod = targetMethod;
        }
        // Each value must fit the parameter type at the same position, or Method.invoke throws
        // IllegalArgumentException.
        Object[] args = new Object[]
            {
                first,
                second,
                third
            };
        try
        {
            targetMethod.invoke( receiver, args );
        }
        catch ( InvocationTargetException ex2 )
        {
            // Callers receive the target's own exception.
            throw ex2.getCause();
        }
    }
}
