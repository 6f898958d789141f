/*
 * Reflectively calls a no-argument boolean method on the given object. On first use it resolves
 * the owning class and method name from StringResolver keys, then caches the accessible Method in
 * static fields for every later call.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanCheckInvoker2 {

    private static Class targetClass;
    private static Method targetMethod;

    public static boolean isVisible( Object target ) {
        try {
            Class owner = targetClass;
            Method method = targetMethod;
            if ( method == null ) {
                String className = StringResolver.resolve( "60102" );
                String methodName = StringResolver.resolve( "60103" );

                try {
                    targetClass = owner = ReflectionUtils.forName( className );
                } catch ( ClassNotFoundException e ) {
                    throw new NoClassDefFoundError( e.getMessage() );
                }

                method = ReflectionUtils.findDeclaredMethod( owner, methodName );
                method.setAccessible( true );
                // The Method is stored only after setAccessible, so a cached Method is always
                // ready to invoke.
                targetMethod = method;
            }

            try {
                Object result = method.invoke( target, new Object[0] );
                // invoke boxes the primitive result, so the cast and unboxing recover the boolean.
                return ( ( Boolean ) result ).booleanValue();
            } catch ( InvocationTargetException e ) {
                throw e.getCause();
            }
        } catch ( Throwable e ) {
            throw rethrowUnchecked( e );
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable throwable ) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged while
        // callers need not catch it.
        throw ( T ) throwable;
    }
}
