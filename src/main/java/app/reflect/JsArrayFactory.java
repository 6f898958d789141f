package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class JsArrayFactory {


	private static Class cachedClass;
	private static Constructor cachedConstructor;

	/**
	 * Creates an instance through the class's no-argument constructor. The constructor is looked
	 * up once, kept in the static cache, and reused on later calls.
	 */
	public static com.getcapacitor.JSArray create(

			) {
		try {
			Class staticClass;
			Constructor constructor;


			staticClass = JsArrayFactory.cachedClass;
			constructor = JsArrayFactory.cachedConstructor;


			if (constructor == null) {
				Class clazz;


				try {
					clazz = ReflectionUtils.forName(StringResolver.resolve("69864"));
				} catch (ClassNotFoundException e) {


					// The cache stays null after this, so each later call retries the class
					// lookup. The message is kept, but the original exception is not attached as a
					// cause.
					throw new NoClassDefFoundError(e.getMessage());
				}


				staticClass = JsArrayFactory.cachedClass = clazz;


				Class[] parameterTypes = {

				};


				constructor = clazz.getDeclaredConstructor(parameterTypes);


				// A declared constructor may be non-public. Without this, newInstance would fail
				// with IllegalAccessException.
				constructor.setAccessible(true);


				JsArrayFactory.cachedConstructor = constructor;
			}

			Object instance;


			Object[] args = {

			};


			try {
				instance = constructor.newInstance(args);
			} catch (InvocationTargetException e) {
				// Unwrapping means callers see the exception the constructor itself threw.
				throw e.getCause();
			}


			return (com.getcapacitor.JSArray) instance;
		} catch (Throwable thrown) {
			// The cast inside rethrow is erased, so the original throwable, checked or not,
			// propagates unchanged.
			throw rethrow(thrown);
		}
	}

	// Rethrows any throwable without having to declare it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}


}
