/*
 * Returns the int array produced by a no-argument method on the given object, called by reflection
 * with class and method names from StringResolver keys. The first call loads the class, finds the
 * method and caches it, made accessible, in static fields; later calls only invoke. Failures of
 * any kind leave without a throws clause through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntArrayGetterInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static int[] getIntArray( Object target ) {
        try {
            Class owner = targetClass;
            Method method = targetMethod;
            if ( method == null ) {
                String className = StringResolver.resolve( "60039" );
                String methodName = StringResolver.resolve( "60040" );

                try {
                    owner = ReflectionUtils.forName( className );
                    targetClass = owner;
                } catch ( ClassNotFoundException ex ) {
                    throw new NoClassDefFoundError( ex.getMessage() );
                }

                Class[] paramTypes = new Class[0];

                // Public lookup first, then declared methods up the class hierarchy.
                try {
                    method = ReflectionUtils.getMethod( owner, methodName, paramTypes );
                } catch ( NoSuchMethodException e ) {
                    while ( true ) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod( owner, methodName, paramTypes );
                            break;
                        } catch ( NoSuchMethodException ignored ) {
                            // Each miss moves owner one superclass up, while targetClass keeps the
                            // class first loaded.
                            owner = owner.getSuperclass();
                        }
                    }
                }

                method.setAccessible( true );
                targetMethod = method;
            }

            try {
                Object result = method.invoke( target, new Object[0] );
                // The array is returned as the method gave it, with no copy made here; a null
                // result passes through the cast as null.
                return ( int[] ) result;
            } catch ( InvocationTargetException e ) {
                throw e.getCause();
            }
        } catch ( Throwable e ) {
            throw rethrowUnchecked( e );
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable throwable ) throws T {
        // Because the cast to T is erased, the throwable keeps its real type while the compiler
        // treats it as unchecked.
        throw ( T ) throwable;
    }
}
