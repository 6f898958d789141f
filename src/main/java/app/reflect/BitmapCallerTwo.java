package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BitmapCallerTwo {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Calls the named two-argument method on targetObject and returns its Bitmap result.
	 */
	public static android.graphics.Bitmap call(
			Object targetObject, Object ArgObject0, Object ArgObject1
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = BitmapCallerTwo.cachedClass;
			method = BitmapCallerTwo.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("70252");
				String methodName = StringResolver.resolve("70253");


				try {
					clazz = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {


					// The cause is not attached, and nothing is cached, so the lookup runs again
					// on the next call.
					throw new NoClassDefFoundError(e.getMessage());
				}


				staticClass = BitmapCallerTwo.cachedClass = clazz;


				method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("70254")), ReflectionUtils.forName(StringResolver.resolve("70255")));


				method.setAccessible(true);


				// The method is stored only once it is accessible, so the fast path can use it
				// directly.
				BitmapCallerTwo.cachedMethod = method;
			}

			Object returnValue;


			Object[] args = {
					ArgObject0, ArgObject1
			};


			try {
				returnValue = method.invoke(targetObject, args);
			} catch (InvocationTargetException e) {
				// Unwrapping means callers see the method's own exception.
				throw e.getCause();
			}


			return (android.graphics.Bitmap) returnValue;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}


}
