package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Calls a method taking one boolean on the target object,
 * looked up by reflection and cached after the first call.
 */
public class ReflectiveFlagSetter3 {

	private static Class targetClass = null;
	private static Method targetMethod = null;
	
	/**
	 * Declares Throwable, so checked exceptions from the lookup and the call pass through
	 * directly.
	 */
	public static void setFlag(Object target, boolean flag) throws Throwable {
        Class currentClass = targetClass;
        Method currentMethod = targetMethod;
		if(currentMethod == null) {
        	String classNameEnc = "36301";
        	String methodNameEnc = "36302";
    		
    		// Resolve plain strings
    		String className = StringResolver.resolve(classNameEnc);
    		String methodName = StringResolver.resolve(methodNameEnc);
	        
    		// Get target class
    		try {
    			currentClass = targetClass = ReflectionUtils.forName(className);
    		} catch(ClassNotFoundException e) {
    			throw new NoClassDefFoundError(e.getMessage());
    		}

    		// Get target method
    		Class[] parameterTypes = { boolean.class };
    		try {
    			currentMethod = ReflectionUtils.getMethod(currentClass, methodName, parameterTypes);
    		} catch (NoSuchMethodException e) {
    			currentClass = targetClass;
    			while(true) {
    				try {
    					currentMethod = ReflectionUtils.findDeclaredMethod(currentClass, methodName, parameterTypes);
    					break;
    				} catch(NoSuchMethodException e2) {
    					currentClass = currentClass.getSuperclass();
    				}
    			}
    		}
	        
        	// Make accessible, then cache
    		currentMethod.setAccessible(true);
    		// Cached only once the lookup succeeds; a failed lookup is retried on the next call.
    		targetMethod = currentMethod;
        }

		// Attempt to call the target method
        Object[] parameters = { flag };
		try {
		    // Any return value is discarded.
		    currentMethod.invoke(target, parameters);
		} catch(InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
