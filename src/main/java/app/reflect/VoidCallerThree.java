package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidCallerThree {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Invokes the named two-argument method on targetObject and discards any result. The method is
	 * resolved only on the first call.
	 */
	public static void call(
			Object targetObject, Object ArgObject0, Object ArgObject1
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = VoidCallerThree.cachedClass;
			method = VoidCallerThree.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("70422");
				String methodName = StringResolver.resolve("70423");


				try {
					clazz = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {


					throw new NoClassDefFoundError(e.getMessage());
				}


				// This is cached after the class lookup succeeds, before the method search that
				// may still fail.
				staticClass = VoidCallerThree.cachedClass = clazz;


				method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("70424")), ReflectionUtils.forName(StringResolver.resolve("70425")));


				method.setAccessible(true);


				VoidCallerThree.cachedMethod = method;
			}


			// The argument order must match the two parameter types resolved above.
			Object[] args = {
					ArgObject0, ArgObject1
			};


			try {
				method.invoke(targetObject, args);
			} catch (InvocationTargetException e) {
				// Unwrapping exposes the invoked method's own exception.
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
