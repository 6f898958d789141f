package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanCallerThree {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Calls the named parameterless method on targetObject and returns its boolean result.
	 */
	public static boolean call(
			Object targetObject
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = BooleanCallerThree.cachedClass;
			method = BooleanCallerThree.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("70288");
				String methodName = StringResolver.resolve("70289");


				try {
					clazz = ReflectionUtils.forName(className);
					// This is set before the superclass search changes clazz, so it keeps the
					// class named by the lookup.
					staticClass = BooleanCallerThree.cachedClass = clazz;
				} catch (ClassNotFoundException e) {


					throw new NoClassDefFoundError(e.getMessage());
				}


				Class[] parameterTypes = {

				};


				try {
					method = ReflectionUtils.getMethod( clazz, methodName, parameterTypes );
				} catch ( NoSuchMethodException e ) {
					// The superclass walk is the fallback used after getMethod throws
					// NoSuchMethodException.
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


				BooleanCallerThree.cachedMethod = method;
			}

			Object returnValue;


			// An empty argument array matches the method's empty parameter list.
			Object[] args = {

			};


			try {
				returnValue = method.invoke(targetObject, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}


			// The boxed Boolean from invoke is unboxed here; a null result would throw
			// NullPointerException.
			return (boolean) returnValue;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}


}
