/*
 * Sets a float on the given object by reflectively calling a method with one float parameter, with
 * class and method names from StringResolver keys. The first call loads the class and finds the
 * method, first among public ones and then among declared ones up the hierarchy. It caches the
 * method made accessible; later calls only invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatSetterInvoker {

    private static Class targetClass;
    private static Method targetMethod;

    public static void setFloatValue( Object target, float value ) throws Throwable {
        Class owner = targetClass;
        Method method = targetMethod;
        if ( method == null ) {
            String className = StringResolver.resolve( "59823" );
            String methodName = StringResolver.resolve( "59824" );

            try {
                owner = ReflectionUtils.forName( className );
                targetClass = owner;
            } catch ( ClassNotFoundException ex ) {
                throw new NoClassDefFoundError( ex.getMessage() );
            }

            // float.class, not Float.class, so only a method with a primitive float parameter
            // matches.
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
            // The value is boxed here; invoke unboxes it into the float parameter.
            method.invoke( target, new Object[] { Float.valueOf( value ) } );
        } catch ( InvocationTargetException e ) {
            // Unwrapping passes on the setter's own exception.
            throw e.getCause();
        }
    }
}
