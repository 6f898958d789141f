/*
 * Reflectively invokes a no-argument boolean method on the given object. The class and method
 * names are resolved from StringResolver keys once, and the accessible Method is cached in static
 * fields so later calls skip the lookup.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanQueryInvoker6 {

    private static Class targetClass;
    private static Method targetMethod;

    public static boolean isEnabled( Object target ) {
        try {
            Class owner = targetClass;
            Method method = targetMethod;
            if ( method == null ) {
                String className = StringResolver.resolve( "60066" );
                String methodName = StringResolver.resolve( "60067" );

                try {
                    targetClass = owner = ReflectionUtils.forName( className );
                } catch ( ClassNotFoundException e ) {
                    // A missing class surfaces as NoClassDefFoundError carrying the original
                    // message.
                    throw new NoClassDefFoundError( e.getMessage() );
                }

                method = ReflectionUtils.findDeclaredMethod( owner, methodName );
                method.setAccessible( true );
                targetMethod = method;
            }

            try {
                Object result = method.invoke( target, new Object[0] );
                return ( ( Boolean ) result ).booleanValue();
            } catch ( InvocationTargetException e ) {
                // Rethrowing the cause gives callers the invoked method's own exception instead of
                // the reflection wrapper.
                throw e.getCause();
            }
        } catch ( Throwable e ) {
            // rethrowUnchecked never returns; its return type only lets this line be a throw, so
            // the compiler sees the method end here.
            throw rethrowUnchecked( e );
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable throwable ) throws T {
        throw ( T ) throwable;
    }
}
