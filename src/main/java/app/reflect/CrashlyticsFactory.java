/*
 * Creates a FirebaseCrashlytics instance through the no-argument constructor of a class whose name
 * StringResolver supplies. The constructor is found, made accessible and cached in a static field
 * on the first call. Anything thrown on the way is rethrown unchanged through a generic helper,
 * without being declared.
 */
package app.reflect;

import com.getcapacitor.community.firebasecrashlytics.FirebaseCrashlytics;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public
class CrashlyticsFactory
{
    /**
     * Stored once loading succeeds, even if the constructor lookup fails.
     */
    private
    static
    Class targetClass;
    /**
     * Null until the constructor is found, which is what triggers the lookup.
     */
    private
    static
    Constructor crashlyticsConstructor;

    public
    static
    FirebaseCrashlytics create()
    throws IllegalAccessException, InstantiationException, NoSuchMethodException
    {
        try
        {
            Class targetClass = CrashlyticsFactory.targetClass;
            Constructor constructor = CrashlyticsFactory.crashlyticsConstructor;
            if ( constructor == null )
            {
                String className = StringResolver.resolve( "69740" );
                try
                {
                    Class targetClassX = ReflectionUtils.forName( className );
                    CrashlyticsFactory.targetClass = targetClass = targetClassX;
                }
                catch ( ClassNotFoundException ex )
                {
                    String detailMessage = ex.getMessage();
                    throw new NoClassDefFoundError( detailMessage );
                }
                // Throws NoSuchMethodException if the class has no no-argument constructor; the
                // field then stays null.
                Constructor constructor2 = targetClass.getDeclaredConstructor( new Class[ 0 ] );
                constructor2.setAccessible( true );
                CrashlyticsFactory.crashlyticsConstructor = constructor = constructor2;
            }
            Object[] args = new Object[ 0 ];
            try
            {
                // A ClassCastException follows if the loaded class is not a FirebaseCrashlytics.
                return (FirebaseCrashlytics) constructor.newInstance( args );
            }
            catch ( InvocationTargetException ex2 )
            {
                // Surfaces the constructor's own exception instead of the reflective wrapper.
                throw ex2.getCause();
            }
        }
        catch ( final Throwable thrown )
        {
            // Also catches the NoClassDefFoundError above. The `throw` keyword only satisfies flow
            // analysis, because rethrow never returns.
            throw rethrow( thrown );
        }
    }

    // rethrows any throwable without declaring it
    private
    static
    <T extends Throwable> RuntimeException rethrow( final Throwable thrown )
    throws T
    {
        // The cast to T is erased, so the original throwable is thrown as it is. With T inferred
        // as RuntimeException at the call site, nothing has to be declared.
        throw (T) thrown;
    }
}
