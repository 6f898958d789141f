/*
 * Invokes one single-parameter method by reflection and discards any result. On the first call
 * StringResolver supplies the class name, method name and parameter type. The accessible Method is
 * cached statically so that later calls only invoke it. An exception from the target is rethrown
 * without the reflective wrapper.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class ObjectArgCaller4
{
    /**
     * Holds the loaded class; it is set even if the method lookup later fails.
     */
    private
    static
    Class targetClass;
    /**
     * Null until a lookup completes. An unsuccessful lookup leaves it null, so the next call
     * repeats it.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver, final Object argument )
    throws Throwable
    {
        Class targetClass = ObjectArgCaller4.targetClass;
        Method targetMethod = ObjectArgCaller4.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "69607" );
            String methodName = StringResolver.resolve( "69608" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                ObjectArgCaller4.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Raises the checked exception as an Error with the same message.
                throw new NoClassDefFoundError( detailMessage );
            }
            // Propagates ClassNotFoundException as it is if the parameter class cannot be loaded.
            Class argumentType = ReflectionUtils.forName( StringResolver.resolve( "69609" ) );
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
            // Done before caching, so the cached Method can be called even if it is not public.
            targetMethod.setAccessible( true );
            ObjectArgCaller4.targetMethod = targetMethod;
        }
        // An argument of the wrong type makes Method.invoke throw IllegalArgumentException.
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
            // Surfaces the target's own exception.
            throw ex2.getCause();
        }
    }
}
