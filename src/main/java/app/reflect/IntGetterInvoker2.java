/*
 * Reads an int from a no-argument method on the given object by reflection, with the class and
 * method names resolved from StringResolver keys. On the first call the method is sought among
 * public methods and, failing that, as declared on the class or a superclass. The accessible
 * Method is then cached so later calls only invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntGetterInvoker2 {

    private static Class targetClass;
    private static Method targetMethod;

    public static int getIntValue( Object target ) throws Throwable {
        Class owner = targetClass;
        Method method = targetMethod;
        if ( method == null ) {
            String className = StringResolver.resolve( "59969" );
            String methodName = StringResolver.resolve( "59970" );

            try {
                owner = ReflectionUtils.forName( className );
                targetClass = owner;
            } catch ( ClassNotFoundException ex ) {
                throw new NoClassDefFoundError( ex.getMessage() );
            }

            // An empty parameter list restricts the search to methods taking no arguments.
            Class[] paramTypes = new Class[0];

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
            Object result = method.invoke( target, new Object[0] );
            // invoke boxes the int result, so the Integer cast and unboxing recover it.
            return ( ( Integer ) result ).intValue();
        } catch ( InvocationTargetException e ) {
            throw e.getCause();
        }
    }
}
