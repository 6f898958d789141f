/*
 * Builds a ChipDrawable through a constructor found by reflection on a class named by a
 * StringResolver key. The constructor takes two objects of looked-up types and two ints. The first
 * call loads the class, finds the declared constructor, makes it accessible and caches it; later
 * calls only create instances.
 */
package app.reflect;

import com.google.android.material.chip.ChipDrawable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ChipDrawableFactory {

    private static Class targetClass;
    private static Constructor targetConstructor;

    @SuppressWarnings( "unchecked" )
    public static ChipDrawable create( Object first, Object second, int third, int fourth ) throws Throwable {
        Class owner = targetClass;
        Constructor ctor = targetConstructor;
        if ( ctor == null ) {
            String className = StringResolver.resolve( "60243" );

            try {
                targetClass = owner = ReflectionUtils.forName( className );
            } catch ( ClassNotFoundException e ) {
                throw new NoClassDefFoundError( e.getMessage() );
            }

            // getDeclaredConstructor finds non-public constructors too, and setAccessible then
            // opens them for newInstance.
            ctor = owner.getDeclaredConstructor( new Class[] {
                    ReflectionUtils.forName( StringResolver.resolve( "60244" ) ),
                    ReflectionUtils.forName( StringResolver.resolve( "60245" ) ),
                    int.class,
                    int.class
            } );
            ctor.setAccessible( true );
            targetConstructor = ctor;
        }

        try {
            // If the loaded class is not a ChipDrawable, the cast throws ClassCastException after
            // the object is built.
            return ( ChipDrawable ) ctor.newInstance( new Object[] { first, second, Integer.valueOf( third ), Integer.valueOf( fourth ) } );
        } catch ( InvocationTargetException e ) {
            throw e.getCause();
        }
    }
}
