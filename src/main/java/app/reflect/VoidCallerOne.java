package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidCallerOne {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Invokes the named one-argument method on targetObject for its effect only. Any return value
	 * is discarded.
	 */
	public static void call(
			Object targetObject, Object ArgObject0
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = VoidCallerOne.cachedClass;
			method = VoidCallerOne.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("70003");
				String methodName = StringResolver.resolve("70004");


				try {
					clazz = ReflectionUtils.forName(className);
					// The class is cached before the method search. It stays the starting class
					// even when the method is found in a superclass.
					staticClass = VoidCallerOne.cachedClass = clazz;
				} catch (ClassNotFoundException e) {


					throw new NoClassDefFoundError(e.getMessage());
				}


				Class[] parameterTypes = {
						ReflectionUtils.forName(StringResolver.resolve("70005"))
				};


				try {
					method = ReflectionUtils.getMethod( clazz, methodName, parameterTypes );
				} catch ( NoSuchMethodException e ) {
					while ( true ) {
						try {
							method = ReflectionUtils.findDeclaredMethod( clazz, methodName, parameterTypes );
							break;
						} catch ( NoSuchMethodException eNested ) {
							// Each miss moves one level up. The loop ends only when
							// findDeclaredMethod returns or throws something other than
							// NoSuchMethodException.
							clazz = clazz.getSuperclass();
						}
					}
				}


				method.setAccessible(true);


				VoidCallerOne.cachedMethod = method;
			}


			Object[] args = {
					ArgObject0
			};


			try {
				method.invoke(targetObject, args);
			} catch (InvocationTargetException e) {
				// Unwrapping lets callers see what the invoked method threw.
				throw e.getCause();
			}


			return ;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}


}
