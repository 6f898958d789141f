/*
 * Invokes a one-object method on the target through reflection, getting the class, method and
 * parameter type names from StringResolver on the first call. The accessible Method is cached
 * statically. Because the method declares throws Throwable, lookup failures and the invoked
 * method's own exceptions propagate directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class OtherArgInvoker2 {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void callWithOther(Object target, Object other) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;
		if (method == null) {
			/* --------------------------------------------------
			 * Load clazz
			 * -------------------------------------------------- */

			String className = StringResolver.resolve("59199");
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

				String methodName = StringResolver.resolve("59200");

			// Loading the parameter type can throw ClassNotFoundException, which is passed on
			// unconverted, unlike the class load above.
			Class[] paramTypes = {
				ReflectionUtils.forName(StringResolver.resolve("59201"))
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
			// Set before caching so each later invoke can reach a non-public method.
			method.setAccessible(true);
			cachedMethod = method;
		}

		/* --------------------------------------------------
		 * Invoke
		 * -------------------------------------------------- */

		Object[] args = {
			other
		};
		try {
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Strips InvocationTargetException so callers see the real exception.
			throw e.getCause();
		}
	}
}
