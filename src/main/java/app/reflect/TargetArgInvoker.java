/*
 * Invokes on the target, through reflection, a method taking one object whose type is loaded by a
 * resolved name. The class, method and parameter type are looked up once, and the accessible
 * Method is cached in static fields shared by all callers. Exceptions propagate directly, as the
 * method declares throws Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TargetArgInvoker {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void callWithObject(Object target, Object obj)
		throws Throwable
	{
		Class clazz = cachedClass;
		Method method = cachedMethod;
		// cachedMethod is assigned only after lookup and setAccessible succeed, so a failure
		// part-way repeats the whole lookup next time.
		if (method == null) {
			/* --------------------------------------------------
			 * Load clazz
			 * -------------------------------------------------- */

			String className = StringResolver.resolve("59122");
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

				String methodName = StringResolver.resolve("59123");

			Class[] paramTypes = {
				ReflectionUtils.forName(StringResolver.resolve("59124"))
			};
			// Public lookup comes first; the loop walks declared methods from the loaded class up
			// through its superclasses.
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
			obj
		};
		try {
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Callers see the invoked method's own exception instead of InvocationTargetException.
			throw e.getCause();
		}
	}
}
