/*
 * Calls a no-argument boolean method on the given object by reflection and returns its result,
 * declaring Throwable instead of wrapping failures. The class and method names come from
 * StringResolver keys. The first call loads the class, searches for the method and caches it;
 * later calls only invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanGetterInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static boolean checkBoolean( Object target ) throws Throwable {
        Class owner = targetClass;
        Method method = targetMethod;
        if ( method == null ) {
            String className = StringResolver.resolve( "60003" );
            String methodName = StringResolver.resolve( "60004" );

            try {
                owner = ReflectionUtils.forName( className );
                targetClass = owner;
            } catch ( ClassNotFoundException ex ) {
                throw new NoClassDefFoundError( ex.getMessage() );
            }

            Class[] paramTypes = new Class[0];

            /*
             * 先に public 経路を試して、
             * だめなら declared 経由へ落とす
             */
            try {
                // getMethod covers public methods, inherited ones included; a non-public method
                // drops to the loop below.
                method = ReflectionUtils.getMethod( owner, methodName, paramTypes );
            } catch ( NoSuchMethodException e ) {
                while ( true ) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod( owner, methodName, paramTypes );
                        break;
                    } catch ( NoSuchMethodException ignored ) {
                        // Each miss moves up one superclass, so the first class in the chain that
                        // declares the method wins. owner changes here, but targetClass keeps the
                        // loaded class.
                        owner = owner.getSuperclass();
                    }
                }
            }

            method.setAccessible( true );
            targetMethod = method;
        }

        try {
            Object result = method.invoke( target, new Object[0] );
            return ( ( Boolean ) result ).booleanValue();
        } catch ( InvocationTargetException e ) {
            throw e.getCause();
        }
    }
}
