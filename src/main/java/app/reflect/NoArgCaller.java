/*
 * Calls one no-argument method by reflection and discards any result. StringResolver supplies the
 * class and method names on the first call. The Method found is made accessible and cached in a
 * static field, so later calls invoke it directly. Exceptions thrown by the target are rethrown
 * unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class NoArgCaller
{
    /**
     * Assigned right after loading, before the method is searched for.
     */
    private
    static
    Class targetClass;
    /**
     * Null until a lookup finishes. Failures leave it null, so they are retried on the next call.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver )
    throws Throwable
    {
        Class targetClass = NoArgCaller.targetClass;
        Method targetMethod = NoArgCaller.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "69653" );
            String methodName = StringResolver.resolve( "69654" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                NoArgCaller.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Raises the missing class as an Error that keeps the original message.
                throw new NoClassDefFoundError( detailMessage );
            }
            // An empty array matches only a method without parameters.
            Class[] parameterTypes = new Class[ 0 ];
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
            // Made accessible before it is cached.
            targetMethod.setAccessible( true );
            NoArgCaller.targetMethod = targetMethod;
        }
        Object[] args = new Object[ 0 ];
        try
        {
            // Any return value is dropped.
            targetMethod.invoke( receiver, args );
        }
        catch ( InvocationTargetException ex2 )
        {
            // Rethrows the target's exception in place of InvocationTargetException.
            throw ex2.getCause();
        }
    }
}
