/*
 * Calls one no-argument method by reflection and returns its result cast to zznd. The class and
 * method names come from StringResolver on the first call. The Method it finds is made accessible
 * and cached, so later calls only invoke it. Every failure reaches the caller unwrapped through
 * rethrow, including exceptions thrown by the called method.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zznd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzndGetter {

    private static Class targetClass = null;
    /**
     * Stays null until a lookup completes, so a lookup that throws is simply run again on the next
     * call.
     */
    private static Method targetMethod = null;

    public static zznd fetchZznd(Object target) {
        try {
            Method method = targetMethod;
        	if(method == null) {
	        	String classNameEnc = "53088";
	        	String methodNameEnc = "53089";
        		
        		// Resolve plain strings
        		String className = StringResolver.resolve(classNameEnc);
        		String methodName = StringResolver.resolve(methodNameEnc);
    	        
        		// Get the target class
        		try {
        			targetClass = ReflectionUtils.forName(className);
        		} catch(ClassNotFoundException e) {
        			throw new NoClassDefFoundError(e.getMessage());
        		}
    	        
        		// Get the target method
        		Class[] parameterTypes = new Class[0];
        		try {
	    			method = ReflectionUtils.getMethod(targetClass, methodName, parameterTypes);
	    		} catch (NoSuchMethodException e) {
	    			// If the public lookup fails, walk up from targetClass through its
	    			// superclasses until one declares a no-argument method with this name.
	    			Class currentClass = targetClass;
	    			while(true) {
	    				try {
	    					method = ReflectionUtils.findDeclaredMethod(currentClass, methodName, parameterTypes);
	    					break;
	    				} catch(NoSuchMethodException e2) {
	    					currentClass = currentClass.getSuperclass();
	    				}
	    			}
        		}
    	        
        		// Make accessible, then cache
        		method.setAccessible(true);
        		targetMethod = method;
        	}

            // Invoke method
            Object[] parameterValues = new Object[0];
            
            try {
                // A result of another type fails the cast with ClassCastException.
                return (zznd) method.invoke(target, parameterValues);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            
        } catch(Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns normally; the RuntimeException return type only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
