/*
 * Invokes a one-object method on the target through reflection, caching the accessible Method in a
 * static field after the first lookup. Class, method and parameter type names come from
 * StringResolver. Lookup tries public methods, then declared methods up the superclass chain.
 * Exceptions propagate directly because the method declares throws Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ValueArgInvoker {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void callWithValue(Object target, Object value) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;
		// Lookup runs only while cachedMethod is null; it is set last, so an aborted lookup
		// repeats on the next call.
		if (method == null) {
			/* --------------------------------------------------
			 * Load clazz
			 * -------------------------------------------------- */

			String className = StringResolver.resolve("59161");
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

				String methodName = StringResolver.resolve("59162");

			Class[] paramTypes = {
				ReflectionUtils.forName(StringResolver.resolve("59163"))
			};
			try {
				// getMethod also finds inherited public methods; the fallback covers non-public
				// ones, one class at a time.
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
			value
		};
		try {
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Unwraps so callers get the real cause.
			throw e.getCause();
		}
	}
}
