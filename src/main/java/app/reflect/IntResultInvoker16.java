/*
 * Calls, through reflection, a method that takes the target and an int position and returns an
 * int. The first call loads the class and a parameter type by resolved names. It finds the method
 * through public, then declared, lookup up the superclasses and caches it as accessible; later
 * calls only invoke. All failures leave through rethrow, undeclared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntResultInvoker16 {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static int callForIntResult(Object target, int pos)
		throws ClassNotFoundException, IllegalAccessException
	{
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				/* --------------------------------------------------
				 * Load clazz
				 * -------------------------------------------------- */

				String className = StringResolver.resolve("59355");
				try {
					clazz = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedClass = clazz;

				/* --------------------------------------------------
				 * Load method
				 * -------------------------------------------------- */

					String methodName = StringResolver.resolve("59356");

				// The first parameter type is loaded by name; its ClassNotFoundException is not
				// converted and reaches rethrow as it is.
				Class[] paramTypes = {
					ReflectionUtils.forName(StringResolver.resolve("59357")),
					int.class
				};
				try {
					method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
				} catch (NoSuchMethodException e) {
					// Fall back to declared methods, walking up the superclasses
					while(true) {
						try {
							method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
							break;
						} catch (NoSuchMethodException e1) {
							clazz = clazz.getSuperclass();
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
				target,
				pos
			};
			int result;
			try {
				// target is passed as the first argument and pos is boxed; the loaded class sits
				// in the receiver slot, which Method.invoke ignores for a static method.
				Object object = method.invoke(clazz, args);
				// Unboxes the result; a null return would throw NullPointerException here.
				result = (Integer) object;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

			return result;

		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
