/*
 * Calls one no-argument method by reflection, ignoring any return value. The class and method
 * names are resolved through StringResolver on the first call. The accessible Method is then
 * cached statically, so only the first call pays for the lookup. Exceptions from the target reach
 * the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class NoArgCaller2
{
    /**
     * Holds the loaded class; it can be set while the method is still unresolved.
     */
    private
    static
    Class targetClass;
    /**
     * Null until a complete lookup. Any failure keeps it null, so the next call starts over.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver )
    throws Throwable
    {
        Class targetClass = NoArgCaller2.targetClass;
        Method targetMethod = NoArgCaller2.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "69816" );
            String methodName = StringResolver.resolve( "69817" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                NoArgCaller2.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Converts the checked loader exception to an Error with the same message.
                throw new NoClassDefFoundError( detailMessage );
            }
            // Zero parameter types restrict the match to a parameterless method.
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
            // Made accessible before caching, so the cached Method is ready to call.
            targetMethod.setAccessible( true );
            NoArgCaller2.targetMethod = targetMethod;
        }
        Object[] args = new Object[ 0 ];
        try
        {
            // The result, if any, is not used.
            targetMethod.invoke( receiver, args );
        }
        catch ( InvocationTargetException ex2 )
        {
            // Surfaces the target's exception directly.
            throw ex2.getCause();
        }
    }
}
