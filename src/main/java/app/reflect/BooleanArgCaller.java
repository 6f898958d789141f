/*
 * Invokes one method, found by reflection, that takes an object and a primitive boolean. On the
 * first call the class name, method name and first parameter type are resolved through
 * StringResolver. The found Method is made accessible and cached in a static field so later calls
 * skip the lookup. An exception thrown by the target reaches the caller unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class BooleanArgCaller
{
    /**
     * Set as soon as the class loads, even if the method lookup after it fails.
     */
    private
    static
    Class targetClass;
    /**
     * Null until a lookup finishes. A failed lookup leaves it null, so the next call repeats the
     * whole lookup.
     */
    private
    static
    Method targetMethod;

    public
    static
    void invoke( final Object receiver, final Object argument, final boolean value )
    throws Throwable
    {
        Class targetClass = BooleanArgCaller.targetClass;
        Method targetMethod = BooleanArgCaller.targetMethod;
        if ( targetMethod == null )
        {
            String className = StringResolver.resolve( "71156" );
            String methodName = StringResolver.resolve( "71157" );
            try
            {
                Class targetClassX = ReflectionUtils.forName( className );
                BooleanArgCaller.targetClass = targetClass = targetClassX;
            }
            catch ( ClassNotFoundException ex )
            {
                String detailMessage = ex.getMessage();
                // The checked ClassNotFoundException becomes an Error that keeps its message.
                throw new NoClassDefFoundError( detailMessage );
            }
            Class argumentType = ReflectionUtils.forName( StringResolver.resolve( "71158" ) );
            // The order must match the args array below: object first, then boolean.class. Only a
            // method taking the primitive boolean, not Boolean, matches.
            Class[] parameterTypes = new Class[]
                {
                    argumentType,
                    boolean.class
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
            targetMethod.setAccessible( true );
            BooleanArgCaller.targetMethod = targetMethod;
        }
        // The boolean is boxed here; Method.invoke unboxes it for the primitive parameter.
        Object[] args = new Object[]
            {
                argument,
                value
            };
        try
        {
            targetMethod.invoke( receiver, args );
        }
        catch ( InvocationTargetException ex2 )
        {
            // Rethrows the target's own exception in place of the reflective wrapper.
            throw ex2.getCause();
        }
    }
}
