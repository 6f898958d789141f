package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanCallerOne {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Calls the named one-argument method on targetObject and returns its boolean result.
	 */
	public static boolean call(
			Object targetObject, Object ArgObject0
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = BooleanCallerOne.cachedClass;
			method = BooleanCallerOne.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("70101");
				String methodName = StringResolver.resolve("70102");


				try {
					clazz = ReflectionUtils.forName(className);
					staticClass = BooleanCallerOne.cachedClass = clazz;
				} catch (ClassNotFoundException e) {


					throw new NoClassDefFoundError(e.getMessage());
				}


				method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("70103")));


				method.setAccessible(true);


				// This is cached after setAccessible, so a failure before this point leaves it
				// null and the next call repeats the lookup.
				BooleanCallerOne.cachedMethod = method;
			}

			Object returnValue;


			Object[] args = {
					ArgObject0
			};


			try {
				returnValue = method.invoke(targetObject, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}


			// invoke returns the result boxed. This cast unboxes it, so a null or non-Boolean
			// result throws here.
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
