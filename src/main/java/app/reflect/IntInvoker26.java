/*
 * Calls a one-int instance method on the target through reflection, getting the class and method
 * names from StringResolver on first use. The Method, made accessible, is kept in a static field
 * shared by every caller. The method declares throws Throwable and passes the invoked method's own
 * exception straight out.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntInvoker26 {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void callWithInt(Object target, int i) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;
		if (method == null) {
			/* --------------------------------------------------
			 * Load clazz
			 * -------------------------------------------------- */

			String className = StringResolver.resolve("59086");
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

				String methodName = StringResolver.resolve("59087");

			Class[] paramTypes = {
				int.class
			};
			try {
				// Public methods, inherited ones included, are tried first; on
				// NoSuchMethodException the loop searches declared methods class by class toward
				// the root.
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
			// Needed for non-public methods found by the declared-method walk.
			method.setAccessible(true);
			cachedMethod = method;
		}

		/* --------------------------------------------------
		 * Invoke
		 * -------------------------------------------------- */

		Object[] args = {
			i
		};
		try {
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			// Unwrapping here means callers never see InvocationTargetException.
			throw e.getCause();
		}
	}
}
