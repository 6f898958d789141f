/*
 * Calls one no-argument method by reflection and returns its boolean result. The class and method
 * names are resolved through StringResolver on the first call. The accessible Method is then
 * cached in a static field for every later call. Exceptions from the target are rethrown
 * unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class BooleanNoArgCaller
{
    /**
     * Assigned right after loading, before the method lookup runs.
     */
    private
    static
    Class targetClass;
    /**
     * Stays null while no lookup has finished, so a failed lookup is retried on the next call.
     */
    private
    static
    Method targetMethod;

    public
    static
    boolean invoke( final Object receiver )
    throws Throwable
    {
        Class targetClass = BooleanNoArgCaller.targetClass;
        Method targetMethod = BooleanNoArgCaller.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "69696" );
            String methodName = StringResolver.resolve( "69697" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                BooleanNoArgCaller.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // Converts the checked exception to NoClassDefFoundError, keeping the message.
                throw new NoClassDefFoundError( detailMessage );
            }
            // An empty type array restricts the match to a method with no parameters.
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
            // Done before caching, so the cached Method is already accessible.
            targetMethod.setAccessible( true );
            BooleanNoArgCaller.targetMethod = targetMethod;
        }
        Object[] args = new Object[ 0 ];
        try
        {
            // The result is unboxed to boolean. A null result throws NullPointerException, and a
            // non-Boolean result throws ClassCastException.
            return (Boolean) targetMethod.invoke( receiver, args );
        }
        catch ( InvocationTargetException ex2 )
        {
            // Callers see the target's exception, not InvocationTargetException.
            throw ex2.getCause();
        }
    }
}
