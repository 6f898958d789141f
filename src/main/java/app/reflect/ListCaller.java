package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ListCaller {


	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * Invokes the named two-argument method on targetObject. A result that is not an ArrayList
	 * fails the cast with ClassCastException.
	 */
	public static java.util.ArrayList call(

			Object targetObject, Object ArgObject0, Object ArgObject1
	) {
		try {
			Class staticClass;
			Method method;


			staticClass = ListCaller.cachedClass;
			method = ListCaller.cachedMethod;


			if (method == null) {
				Class clazz;


				String className = StringResolver.resolve("69959");
				String methodName = StringResolver.resolve("69960");


				try {
					clazz = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {


					// Nothing is cached on this path, so the next call tries the whole lookup
					// again.
					throw new NoClassDefFoundError(e.getMessage());
				}


				staticClass = ListCaller.cachedClass = clazz;


				method = ReflectionUtils.findDeclaredMethod(clazz, methodName, ReflectionUtils.forName(StringResolver.resolve("69961")), ReflectionUtils.forName(StringResolver.resolve("69962")));


				method.setAccessible(true);


				// This is stored only after setAccessible succeeds, so any earlier failure leaves
				// the cache empty and forces a retry.
				ListCaller.cachedMethod = method;
			}

			Object returnValue;


			Object[] args = {
					ArgObject0, ArgObject1
			};


			try {
				returnValue = method.invoke(targetObject, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}


			return (java.util.ArrayList) returnValue;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}


}
