package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class JsonArrayCaller {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Invokes the named one-argument method on targetObject and casts the result to JSONArray. The
	 * Method is resolved only on the first call.
	 */
	public static org.json.JSONArray call(

			Object targetObject, Object ArgObject0
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = JsonArrayCaller.cachedClass;
			method = JsonArrayCaller.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("69908");
				String methodName = StringResolver.resolve("69909");


				try {
					clazz = ReflectionUtils.forName(className);
					staticClass = JsonArrayCaller.cachedClass = clazz;
				} catch (ClassNotFoundException e) {


					throw new NoClassDefFoundError(e.getMessage());
				}


				Class[] parameterTypes = {
						ReflectionUtils.forName(StringResolver.resolve("69910"))
				};


				try {
					method = ReflectionUtils.getMethod( clazz, methodName, parameterTypes );
				} catch ( NoSuchMethodException e ) {
					// Walks up the superclass chain until some class declares the method.
					// cachedClass still holds the class the search started from.
					while ( true ) {
						try {
							method = ReflectionUtils.findDeclaredMethod( clazz, methodName, parameterTypes );
							break;
						} catch ( NoSuchMethodException eNested ) {
							clazz = clazz.getSuperclass();
						}
					}
				}


				method.setAccessible(true);


				JsonArrayCaller.cachedMethod = method;
			}

			Object returnValue;


			Object[] args = {
					ArgObject0
			};


			try {
				returnValue = method.invoke(targetObject, args);
			} catch (InvocationTargetException e) {
				// Unwrapping gives callers the target method's own exception.
				throw e.getCause();
			}


			return (org.json.JSONArray) returnValue;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}


}
