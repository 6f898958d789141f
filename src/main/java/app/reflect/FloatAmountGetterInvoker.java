/*
 * Reflectively reads a float from a no-argument method on the given object, with class and method
 * names resolved from StringResolver keys. The accessible Method is cached in static fields after
 * the first call, so later calls skip the lookup.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatAmountGetterInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static float getFloatAmount( Object target ) throws Throwable {
        Class owner = targetClass;
        Method method = targetMethod;

        if ( method == null ) {
            String className = StringResolver.resolve( "60169" );
            String methodName = StringResolver.resolve( "60170" );

            try {
                targetClass = owner = ReflectionUtils.forName( className );
            } catch ( ClassNotFoundException e ) {
                throw new NoClassDefFoundError( e.getMessage() );
            }

            method = ReflectionUtils.findDeclaredMethod( owner, methodName );
            method.setAccessible( true );
            targetMethod = method;
        }

        try {
            Object result;
            result = method.invoke( target, new Object[0] );
            // invoke boxes the primitive float, so the cast to Float and unboxing recover the
            // value.
            return ( ( Float ) result ).floatValue();
        } catch ( InvocationTargetException e ) {
            throw e.getCause();
        }
    }
}
