/*
 * Invokes a one-object method on the target through reflection. It looks the method up only
 * through findDeclaredMethod on the loaded class, with no public-method lookup first. It then
 * makes the result accessible and caches it in static fields, so later calls only invoke. Failures
 * leave through rethrow, unwrapped and undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectArgInvoker14 {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void invokeWithArg(Object target, Object wipePaint) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				/* --------------------------------------------------
				 * Load clazz
				 * -------------------------------------------------- */

				String className = StringResolver.resolve("37970");
				String methodName = StringResolver.resolve("37971");
				Class declaringClass;
				try {
					// The chained assignment caches the class as soon as it loads, before the
					// method lookup.
					declaringClass = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}

				/* --------------------------------------------------
				 * Load method
				 * -------------------------------------------------- */

				Class[] paramTypes = {
					ReflectionUtils.forName(StringResolver.resolve("37972")),
				};
				// A NoSuchMethodException here is not caught and reaches rethrow, leaving
				// cachedMethod null so the next call retries.
				method = ReflectionUtils.findDeclaredMethod(declaringClass, methodName, paramTypes);
				method.setAccessible(true);
				cachedMethod = method;
			}

			/* --------------------------------------------------
			 * Invoke
			 * -------------------------------------------------- */

			Object[] args = {
				wipePaint
			};
			try {
				method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
