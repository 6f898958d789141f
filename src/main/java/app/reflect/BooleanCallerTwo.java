package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanCallerTwo {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Calls the named no-argument method on targetObject and returns its boolean result.
	 */
	public static boolean call(
			Object targetObject
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = BooleanCallerTwo.cachedClass;
			method = BooleanCallerTwo.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("70151");
				String methodName = StringResolver.resolve("70152");


				try {
					clazz = ReflectionUtils.forName(className);
					staticClass = BooleanCallerTwo.cachedClass = clazz;
				} catch (ClassNotFoundException e) {


					throw new NoClassDefFoundError(e.getMessage());
				}


				// An empty type list selects the overload that takes no parameters.
				Class[] parameterTypes = {

				};


				try {
					method = ReflectionUtils.getMethod( clazz, methodName, parameterTypes );
				} catch ( NoSuchMethodException e ) {
					// If getMethod fails, the declaring class is searched for upward through the
					// superclass chain.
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


				BooleanCallerTwo.cachedMethod = method;
			}

			Object returnValue;


			// Must stay empty to match the empty parameter list; any other length fails with
			// IllegalArgumentException.
			Object[] args = {

			};


			try {
				returnValue = method.invoke(targetObject, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}


			// Unboxes the Boolean that invoke returns.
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
