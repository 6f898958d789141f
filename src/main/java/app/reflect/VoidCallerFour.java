package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidCallerFour {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Invokes the named two-argument method on targetObject for its effect. The Method is resolved
	 * once and reused.
	 */
	public static void call(
			Object targetObject, Object ArgObject0, Object ArgObject1
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = VoidCallerFour.cachedClass;
			method = VoidCallerFour.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("70468");
				String methodName = StringResolver.resolve("70469");


				try {
					clazz = ReflectionUtils.forName(className);
					staticClass = VoidCallerFour.cachedClass = clazz;
				} catch (ClassNotFoundException e) {


					throw new NoClassDefFoundError(e.getMessage());
				}


				// The two parameter classes are resolved only during the first call. A missing one
				// escapes as ClassNotFoundException.
				Class[] parameterTypes = {
						ReflectionUtils.forName(StringResolver.resolve("70470")), ReflectionUtils.forName(StringResolver.resolve("70471"))
				};


				try {
					method = ReflectionUtils.getMethod( clazz, methodName, parameterTypes );
				} catch ( NoSuchMethodException e ) {
					// If getMethod fails, each superclass in turn is searched until one declares
					// the method.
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


				// This is stored last, so a failure anywhere above leaves it null and the lookup
				// is repeated next time.
				VoidCallerFour.cachedMethod = method;
			}


			Object[] args = {
					ArgObject0, ArgObject1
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
