/*
 * Sets a float through a method with one float parameter on the given object, called by reflection
 * with class and method names from StringResolver keys. The first call loads the class and finds
 * the method among public methods or as declared on the class or a superclass. It caches the
 * method accessible; later calls only invoke. Failures are not caught: rethrowUnchecked lets each
 * one propagate unchanged without a throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SafeFloatSetterInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static void setFloatValueSafe( Object target, float value ) {
        try {
            Class owner = targetClass;
            Method method = targetMethod;
            // Until a lookup completes the cache stays null, so a failed lookup is retried on the
            // next call.
            if ( method == null ) {
                String className = StringResolver.resolve( "59792" );
                String methodName = StringResolver.resolve( "59793" );

                try {
                    owner = ReflectionUtils.forName( className );
                    targetClass = owner;
                } catch ( ClassNotFoundException ex ) {
                    throw new NoClassDefFoundError( ex.getMessage() );
                }

                Class[] paramTypes = new Class[] { float.class };

                /*
                 * 先に public 経路を試して、
                 * だめなら declared 経由へ落とす
                 */
                try {
                    method = ReflectionUtils.getMethod( owner, methodName, paramTypes );
                } catch ( NoSuchMethodException e ) {
                    while ( true ) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod( owner, methodName, paramTypes );
                            break;
                        } catch ( NoSuchMethodException ignored ) {
                            owner = owner.getSuperclass();
                        }
                    }
                }

                method.setAccessible( true );
                targetMethod = method;
            }

            try {
                method.invoke( target, new Object[] { Float.valueOf( value ) } );
            } catch ( InvocationTargetException e ) {
                throw e.getCause();
            }
        } catch ( Throwable e ) {
            // Exceptions from the lookup and from the setter alike reach the caller here.
            throw rethrowUnchecked( e );
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable throwable ) throws T {
        // Erasure makes the cast to T a no-op at runtime, so the throwable keeps its real type.
        throw ( T ) throwable;
    }
}
