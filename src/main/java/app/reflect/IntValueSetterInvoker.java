/*
 * Calls a method with one int parameter on the given object by reflection to pass in a value, with
 * class and method names from StringResolver keys. The first call loads the class and searches
 * public methods, then declared ones up the class chain. It makes the result accessible and caches
 * it; later calls only invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntValueSetterInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static void setIntValue( Object target, int value ) throws Throwable {
        Class owner = targetClass;
        Method method = targetMethod;
        if ( method == null ) {
            String className = StringResolver.resolve( "59754" );
            String methodName = StringResolver.resolve( "59755" );

            try {
                owner = ReflectionUtils.forName( className );
                // targetClass is stored before the method search, so a failed search keeps the
                // class but not the Method. The next call then runs the whole lookup again.
                targetClass = owner;
            } catch ( ClassNotFoundException ex ) {
                throw new NoClassDefFoundError( ex.getMessage() );
            }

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
