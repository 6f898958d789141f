/*
 * Calls a no-argument void method on the given object by reflection. The class and method names
 * are resolved from StringResolver keys on the first call, and the accessible Method is cached for
 * later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidInvoker33 {

    private static Class targetClass;
    private static Method targetMethod;

    public static void runVoid( Object target ) throws Throwable {
        Class owner = targetClass;
        Method method = targetMethod;

        if ( method == null ) {
            String className = StringResolver.resolve( "39951" );
            String methodName = StringResolver.resolve( "39952" );

            try {
                owner = targetClass = ReflectionUtils.forName( className );
            } catch ( ClassNotFoundException e ) {
                throw new NoClassDefFoundError( e.getMessage() );
            }

            method = ReflectionUtils.findDeclaredMethod( owner, methodName );
            method.setAccessible( true );
            targetMethod = method;
        }

        try {
            // With no arguments after target, the varargs invoke passes an empty argument array.
            method.invoke( target );
        } catch ( InvocationTargetException e ) {
            // The cause is rethrown so callers see the method's own exception.
            throw e.getCause();
        }
    }
}
