/*
 * Calls a no-argument float method on the given object by reflection. The first call resolves the
 * class and method names from StringResolver keys, loads and searches the class, and caches the
 * accessible Method for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatGetterInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static float getFloatValue( Object target ) throws Throwable {
        Class owner = targetClass;
        Method method = targetMethod;
        if ( method == null ) {
            String className = StringResolver.resolve( "60138" );
            String methodName = StringResolver.resolve( "60139" );

            try {
                targetClass = owner = ReflectionUtils.forName( className );
            } catch ( ClassNotFoundException e ) {
                throw new NoClassDefFoundError( e.getMessage() );
            }

            // targetClass is already set at this point. A failed method lookup therefore leaves
            // the class cached but targetMethod null, and the next call repeats both steps.
            method = ReflectionUtils.findDeclaredMethod( owner, methodName );
            method.setAccessible( true );
            targetMethod = method;
        }

        try {
            Object result = method.invoke( target, new Object[0] );
            return ( ( Float ) result ).floatValue();
        } catch ( InvocationTargetException e ) {
            throw e.getCause();
        }
    }
}
