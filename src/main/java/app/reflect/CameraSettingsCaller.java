package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CameraSettingsCaller {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Calls the named one-argument method on targetObject and casts the result to CameraSettings.
	 * The lookup happens once and is then cached.
	 */
	public static com.capacitorjs.plugins.camera.CameraSettings call(
			Object targetObject, Object ArgObject0
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = CameraSettingsCaller.cachedClass;
			method = CameraSettingsCaller.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("70365");
				String methodName = StringResolver.resolve("70366");


				try {
					clazz = ReflectionUtils.forName(className);
					staticClass = CameraSettingsCaller.cachedClass = clazz;
				} catch (ClassNotFoundException e) {


					// The cache stays empty, so every later call retries and fails the same way
					// until the class is present.
					throw new NoClassDefFoundError(e.getMessage());
				}


				method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("70367")));


				method.setAccessible(true);


				CameraSettingsCaller.cachedMethod = method;
			}

			Object returnValue;


			Object[] args = {
					ArgObject0
			};


			try {
				returnValue = method.invoke(targetObject, args);
			} catch (InvocationTargetException e) {
				// Unwrapping passes the called method's own exception to callers.
				throw e.getCause();
			}


			return (com.capacitorjs.plugins.camera.CameraSettings) returnValue;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}


}
