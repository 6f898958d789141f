/*
 * Calls a single-argument method on the target through reflection, where the parameter type is
 * itself a class loaded by a resolved name. Lookup happens on the first call and the accessible
 * Method is cached statically. The invoked method's exception is unwrapped from
 * InvocationTargetException and thrown as is, since the method declares throws Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TargetInvoker {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void invokeWithTarget(Object target, Object arg)
		throws Throwable
	{
		Class clazz = cachedClass;
		Method method = cachedMethod;
		if (method == null) {
			/* --------------------------------------------------
			 * Load clazz
			 * -------------------------------------------------- */

			String className = StringResolver.resolve("59242");
			Class declaringClass;
			try {
				declaringClass = ReflectionUtils.forName(className);
			} catch (ClassNotFoundException e) {
				// Converts the checked lookup failure to an unchecked error carrying the same
				// message.
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = declaringClass;

			/* --------------------------------------------------
			 * Load method
			 * -------------------------------------------------- */

				String methodName = StringResolver.resolve("59243");

			Class[] paramTypes = {
				ReflectionUtils.forName(StringResolver.resolve("59244"))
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
			// Required for non-public methods found by the declared-method search; done once
			// before caching.
			method.setAccessible(true);
			cachedMethod = method;
		}

		/* --------------------------------------------------
		 * Invoke
		 * -------------------------------------------------- */

		Object[] args = {
			arg
		};
		try {
			// arg must be an instance of the loaded parameter type, otherwise Method.invoke throws
			// IllegalArgumentException.
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
