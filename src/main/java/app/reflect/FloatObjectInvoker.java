/*
 * Invokes on the target a method, found through reflection, that takes a float and one object
 * whose parameter type is itself loaded by a resolved name. Lookup runs once: names come from
 * StringResolver, and public methods are tried before declared ones up the superclass chain. The
 * accessible Method is cached statically. Exceptions from the call surface unwrapped through
 * rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatObjectInvoker {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void invokeWithFloatAndObject(Object target, float newSize, Object paint) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				/* --------------------------------------------------
				 * Load clazz
				 * -------------------------------------------------- */

				String className = StringResolver.resolve("59317");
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

					String methodName = StringResolver.resolve("59318");

				// Building the parameter types also loads a class, and its ClassNotFoundException
				// is not turned into NoClassDefFoundError; it reaches rethrow directly.
				Class[] paramTypes = {
					float.class,
					ReflectionUtils.forName(StringResolver.resolve("59319"))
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
				// Done before caching, so later calls can reach a non-public method.
				method.setAccessible(true);
				cachedMethod = method;
			}

			/* --------------------------------------------------
			 * Invoke
			 * -------------------------------------------------- */

			Object[] args = {
				newSize,
				paint
			};
			try {
				// newSize is boxed to Float here and unboxed by Method.invoke; paint must be an
				// instance of the loaded parameter type.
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
