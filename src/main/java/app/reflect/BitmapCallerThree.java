package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BitmapCallerThree {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Calls a method of the looked-up class that takes one object and two ints. targetObject is
	 * its first argument, not the receiver.
	 */
	public static android.graphics.Bitmap call(
			Object targetObject, int ArgObject0, int ArgObject1
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = BitmapCallerThree.cachedClass;
			method = BitmapCallerThree.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("70326");
				String methodName = StringResolver.resolve("70327");


				try {
					clazz = ReflectionUtils.forName(className);
					staticClass = BitmapCallerThree.cachedClass = clazz;
				} catch (ClassNotFoundException e) {


					throw new NoClassDefFoundError(e.getMessage());
				}


				// int.class must match the declared primitive parameters exactly; Integer.class
				// would not find the method.
				Class[] parameterTypes = {
						ReflectionUtils.forName(StringResolver.resolve("70328")), int.class, int.class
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


				BitmapCallerThree.cachedMethod = method;
			}

			Object returnValue;


			// The ints are autoboxed to Integer here, and invoke unboxes them to match the
			// int.class parameter types.
			Object[] args = {
					targetObject, ArgObject0, ArgObject1
			};


			try {
				// The receiver is the cached Class object, so this works only if the method is
				// static.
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
