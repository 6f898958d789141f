/*
 * Passes an int to a method with one int parameter on the given object by reflection; the class
 * and method names come from StringResolver keys. On first use the class is loaded and the method
 * is sought, first among public methods and then as declared on the class and its superclasses.
 * The accessible result is cached in static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntAmountSetterInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static void setIntAmount( Object target, int value ) throws Throwable {
        Class owner = targetClass;
        Method method = targetMethod;
        if ( method == null ) {
            String className = StringResolver.resolve( "59855" );
            String methodName = StringResolver.resolve( "59856" );

            try {
                owner = ReflectionUtils.forName( className );
                targetClass = owner;
            } catch ( ClassNotFoundException ex ) {
                throw new NoClassDefFoundError( ex.getMessage() );
            }

            // int.class selects a primitive int parameter; a method taking Integer would not
            // match.
            Class[] paramTypes = new Class[] { int.class };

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
                        // Climbing reaches inherited non-public methods, which getMethod cannot
                        // see.
                        owner = owner.getSuperclass();
                    }
                }
            }

            method.setAccessible( true );
            targetMethod = method;
        }

        try {
            method.invoke( target, new Object[] { Integer.valueOf( value ) } );
        } catch ( InvocationTargetException e ) {
            throw e.getCause();
        }
    }
}
