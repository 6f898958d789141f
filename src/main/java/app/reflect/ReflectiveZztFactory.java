/*
 * Creates a new zzt through the no-argument constructor of a class whose name StringResolver
 * supplies on the first call. The Constructor is looked up once, made accessible and cached, so
 * later calls only instantiate. Any failure reaches the caller unwrapped through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzt;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZztFactory {

    private static Class targetClass = null;
    /**
     * Stays null until a lookup completes, so a failed lookup is run again on the next call.
     */
    private static Constructor targetConstructor = null;

    public static zzt newZzt() {
        try {
            Class currentClass = targetClass;
            Constructor currentConstructor = targetConstructor;

            if(currentConstructor == null) {
	        	String classNameEnc = "53283";
        		
        		// Resolve plain strings
        		String className = StringResolver.resolve(classNameEnc);
    	        
        		// Get target class
        		try {
        			// Only this class is searched. If it has no no-argument constructor,
        			// getDeclaredConstructor throws NoSuchMethodException, which propagates
        			// unchanged.
        			targetClass = currentClass = ReflectionUtils.forName(className);
        		} catch(ClassNotFoundException e) {
        			throw new NoClassDefFoundError(e.getMessage());
        		}

	            // Get default constructor
	            currentConstructor = currentClass.getDeclaredConstructor();

	            // Make accessible, then cache
	            currentConstructor.setAccessible(true);
	            targetConstructor = currentConstructor;
            }

            // Invoke constructor
            Object[] parameterValues = new Object[0];
            
            try {
                return (zzt) currentConstructor.newInstance(parameterValues);
            } catch (InvocationTargetException e) {
                // Unwrap so callers see the constructor's own exception.
                throw e.getCause();
            }
            
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
