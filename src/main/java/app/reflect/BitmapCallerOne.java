package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BitmapCallerOne {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Calls a four-parameter method of the looked-up class. targetObject is passed as the first
	 * argument, not as the receiver.
	 */
	public static android.graphics.Bitmap call(
			Object targetObject, Object ArgObject0, Object ArgObject1, Object ArgObject2
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = BitmapCallerOne.cachedClass;
			method = BitmapCallerOne.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("70202");
				String methodName = StringResolver.resolve("70203");


				try {
					clazz = ReflectionUtils.forName(className);
					// Later calls read staticClass back from this field. It keeps the starting
					// class even if the method is found in a superclass.
					staticClass = BitmapCallerOne.cachedClass = clazz;
				} catch (ClassNotFoundException e) {


					throw new NoClassDefFoundError(e.getMessage());
				}


				Class[] parameterTypes = {
						ReflectionUtils.forName(StringResolver.resolve("70204")), ReflectionUtils.forName(StringResolver.resolve("70205")), ReflectionUtils.forName(StringResolver.resolve("70206")), ReflectionUtils.forName(StringResolver.resolve("70207"))
				};


				try {
					method = ReflectionUtils.getMethod( clazz, methodName, parameterTypes );
				} catch ( NoSuchMethodException e ) {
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


				BitmapCallerOne.cachedMethod = method;
			}

			Object returnValue;


			// There are four entries to match the four resolved parameter types, with targetObject
			// first.
			Object[] args = {
					targetObject, ArgObject0, ArgObject1, ArgObject2
			};


			try {
				// The receiver is the cached Class object, which Method.invoke ignores only for
				// static methods. An instance method would fail here with
				// IllegalArgumentException.
				returnValue = method.invoke(staticClass, args);
			} catch (InvocationTargetException e) {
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
