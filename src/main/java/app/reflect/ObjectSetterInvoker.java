/*
 * Passes an object to a one-parameter method on the given object by reflection; the class, method
 * and parameter type names all come from StringResolver keys. The first call loads the class and
 * finds the method through a public lookup, then declared lookups up the superclasses. It caches
 * the method, made accessible, in static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectSetterInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static void setObjectValue( Object target, Object value ) throws Throwable {
        Class owner = targetClass;
        Method method = targetMethod;
        if ( method == null ) {
            String className = StringResolver.resolve( "59890" );
            String methodName = StringResolver.resolve( "59891" );

            try {
                owner = ReflectionUtils.forName( className );
                targetClass = owner;
            } catch ( ClassNotFoundException ex ) {
                throw new NoClassDefFoundError( ex.getMessage() );
            }

            // The parameter type is itself loaded by name; a ClassNotFoundException from this call
            // is not turned into NoClassDefFoundError.
            Class[] paramTypes = new Class[] {
                    ReflectionUtils.forName( StringResolver.resolve( "59892" ) )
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
            // Any value, null included, is passed as the single argument.
            method.invoke( target, new Object[] { value } );
        } catch ( InvocationTargetException e ) {
            // Callers see the method's own exception.
            throw e.getCause();
        }
    }
}
