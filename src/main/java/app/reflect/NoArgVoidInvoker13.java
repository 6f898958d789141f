/*
 * Runs a no-argument method on the target, found through reflection, and discards any result. The
 * first call gets names from StringResolver and looks the method up among public methods, then
 * declared methods up the superclass chain. It makes the method accessible and caches it
 * statically. Any throwable, checked or not, escapes through rethrow without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NoArgVoidInvoker13 {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void callVoid(Object target) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				/* --------------------------------------------------
				 * Load clazz
				 * -------------------------------------------------- */

				String className = StringResolver.resolve("58889");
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

					String methodName = StringResolver.resolve("58890");

				// An empty parameter array selects the overload with no parameters.
				Class[] paramTypes = new Class[0];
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

			Object[] args = new Object[0];
			try {
				// An empty argument array matches the zero-parameter signature; any return value
				// is dropped.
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
		// T is erased, so the cast does nothing at runtime; callers infer RuntimeException,
		// letting checked exceptions pass undeclared.
		throw (T) thrown;
	}
}
