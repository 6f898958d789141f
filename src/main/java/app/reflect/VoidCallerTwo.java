package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidCallerTwo {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Resolves the named one-argument method once, caches it, and then invokes it on targetObject,
	 * ignoring any result.
	 */
	public static void call(
			Object targetObject, Object ArgObject0
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = VoidCallerTwo.cachedClass;
			method = VoidCallerTwo.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("70056");
				String methodName = StringResolver.resolve("70057");


				try {
					clazz = ReflectionUtils.forName(className);
					staticClass = VoidCallerTwo.cachedClass = clazz;
				} catch (ClassNotFoundException e) {


					throw new NoClassDefFoundError(e.getMessage());
				}


				// The parameter classes are resolved only on the first call, together with the
				// method.
				Class[] parameterTypes = {
						ReflectionUtils.forName(StringResolver.resolve("70058"))
				};


				try {
					method = ReflectionUtils.getMethod( clazz, methodName, parameterTypes );
				} catch ( NoSuchMethodException e ) {
					// When getMethod finds nothing, findDeclaredMethod is retried on each
					// superclass in turn.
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


				VoidCallerTwo.cachedMethod = method;
			}


			Object[] args = {
					ArgObject0
			};


			try {
				method.invoke(targetObject, args);
			} catch (InvocationTargetException e) {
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
