/*
 * Reflectively calls a void method that takes an object of a looked-up type and two ints, passing
 * rect, padX and padY through. The class, method and parameter class names come from
 * StringResolver keys. The first call resolves and caches the accessible Method; later calls only
 * invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BoundsUpdateInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static void applyBounds( Object target, Object rect, int padX, int padY ) throws Throwable {
        Class owner = targetClass;
        Method method = targetMethod;

        if ( method == null ) {
            String className = StringResolver.resolve( "60273" );
            String methodName = StringResolver.resolve( "60274" );

            try {
                targetClass = owner = ReflectionUtils.forName( className );
            } catch ( ClassNotFoundException e ) {
                throw new NoClassDefFoundError( e.getMessage() );
            }

            // The first parameter type is loaded by name too, so the lookup matches on this
            // parameter list as well as the name.
            method = ReflectionUtils.findDeclaredMethod( owner, methodName, new Class[] {
                    ReflectionUtils.forName( StringResolver.resolve( "60275" ) ),
                    int.class,
                    int.class
            } );

            method.setAccessible( true );
            targetMethod = method;
        }

        try {
            // The ints are boxed here and unboxed by invoke to match the int parameters.
            method.invoke( target, new Object[] { rect, Integer.valueOf( padX ), Integer.valueOf( padY ) } );
        } catch ( InvocationTargetException e ) {
            throw e.getCause();
        }
    }
}
