/*
 * Invokes on the target a method, found through reflection, that takes a float and an int. On the
 * first call StringResolver supplies the class and method names. The method is sought among public
 * methods, then among declared methods up the superclass chain. It is then made accessible and
 * cached in static fields for all later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatIntInvoker {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void invokeWithFloatAndInt(Object target, float value, int modifiers)
		throws IllegalAccessException
	{
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				/* --------------------------------------------------
				 * Load clazz
				 * -------------------------------------------------- */

				String className = StringResolver.resolve("59397");
				Class declaringClass;
				try {
					declaringClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					// A missing class becomes an unchecked NoClassDefFoundError that keeps the
					// original message.
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedClass = declaringClass;

				/* --------------------------------------------------
				 * Load method
				 * -------------------------------------------------- */

					String methodName = StringResolver.resolve("59398");

				Class[] paramTypes = {
					float.class,
					int.class
				};
				// getMethod is tried first; only its NoSuchMethodException starts the
				// declared-method walk below.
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
				value,
				modifiers
			};
			try {
				// value and modifiers are autoboxed into the array; Method.invoke unboxes them to
				// float and int for the call.
				method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

		} catch (Throwable e) {
			// Also catches the unwrapped cause, so rethrow passes it on unchanged; this throw only
			// satisfies the compiler, as rethrow never returns.
			throw rethrow(e);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
