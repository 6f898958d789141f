/*
 * Invokes on the target a method, found through reflection, that takes one int. The lookup runs on
 * first use, and the accessible Method and its class are cached in static fields. The method
 * declares throws Throwable, so once InvocationTargetException is peeled off, the invoked method's
 * own exception is rethrown directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntArgInvoker21 {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void invokeWithIntArg(Object target, int scheme) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;
		// Lookup runs while cachedMethod is null; it is assigned last, so a failed lookup is
		// retried on the next call.
		if (method == null) {
			/* --------------------------------------------------
			 * Load clazz
			 * -------------------------------------------------- */

			String className = StringResolver.resolve("59283");
			Class declaringClass;
			try {
				declaringClass = ReflectionUtils.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = declaringClass;

			/* --------------------------------------------------
			 * Load method
			 * -------------------------------------------------- */

				String methodName = StringResolver.resolve("59284");

			Class[] paramTypes = {
				int.class
			};
			try {
				method = ReflectionUtils.getMethod(declaringClass, methodName, paramTypes);
			} catch (NoSuchMethodException e) {
				// Fall back to declared methods, walking up the superclasses
				while(true) {
					try {
						method = ReflectionUtils.findDeclaredMethod(declaringClass, methodName, paramTypes);
						break;
					} catch (NoSuchMethodException e1) {
						declaringClass = declaringClass.getSuperclass();
					}
				}
			}
			method.setAccessible(true);
			cachedMethod = method;
		}

		/* --------------------------------------------------
		 * Invoke
		 * -------------------------------------------------- */

		Object[] args = {
			scheme
		};
		try {
			// scheme is boxed to Integer for the argument array and unboxed again by
			// Method.invoke.
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Callers see the target method's own exception, not the reflective wrapper.
			throw e.getCause();
		}
	}
}
