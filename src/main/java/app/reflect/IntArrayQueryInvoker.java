/*
 * Asks a one-parameter method on the given object, by reflection, for a boolean answer about an
 * int array. The class, method and parameter type names come from StringResolver keys. The first
 * call loads the class, finds the method through public and then declared lookups, and caches it
 * accessible for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntArrayQueryInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static boolean matchesIntArray( Object target, int[] values ) throws Throwable {
        Class owner = targetClass;
        Method method = targetMethod;
        if ( method == null ) {
            String className = StringResolver.resolve( "59928" );
            String methodName = StringResolver.resolve( "59929" );

            try {
                owner = ReflectionUtils.forName( className );
                targetClass = owner;
            } catch ( ClassNotFoundException ex ) {
                throw new NoClassDefFoundError( ex.getMessage() );
            }

            // The parameter type is loaded by name as well; a ClassNotFoundException from this
            // call is not converted and leaves through throws Throwable.
            Class[] paramTypes = new Class[] {
                    ReflectionUtils.forName( StringResolver.resolve( "59930" ) )
            };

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
            // Wrapping values in a one-element array passes the whole int array as the single
            // argument.
            Object result = method.invoke( target, new Object[] { values } );
            return ( ( Boolean ) result ).booleanValue();
        } catch ( InvocationTargetException e ) {
            throw e.getCause();
        }
    }
}
