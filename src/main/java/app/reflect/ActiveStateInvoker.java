/*
 * Calls a no-argument boolean method on the given object by reflection, taking the class and
 * method names from StringResolver keys. The first call loads the class, finds the method, makes
 * it accessible and caches it in the static fields. Later calls go straight to invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ActiveStateInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static boolean isActive( Object target ) {
        try {
            Class owner = targetClass;
            Method method = targetMethod;
            // A null cache means no lookup has finished yet. A lookup that throws leaves it null,
            // so the next call tries again.
            if ( method == null ) {
                String className = StringResolver.resolve( "60203" );
                String methodName = StringResolver.resolve( "60204" );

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
                Object result = method.invoke( target, new Object[0] );
                return ( ( Boolean ) result ).booleanValue();
            } catch ( InvocationTargetException e ) {
                throw e.getCause();
            }
        } catch ( Throwable e ) {
            // Every throwable, checked ones included, leaves through rethrowUnchecked, so isActive
            // declares none.
            throw rethrowUnchecked( e );
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable throwable ) throws T {
        throw ( T ) throwable;
    }
}
