/*
 * Calls, through reflection, a method on the target that takes one object and a boolean. On first
 * use the class, the method name and the object parameter type are loaded through StringResolver
 * names. The method is found by public lookup or, failing that, by declared lookup up the
 * superclasses, then made accessible and cached in static fields. Errors escape through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectBoolInvoker2 {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void callWithObjectAndBoolean(Object target, Object scrollRange, boolean allowScrollingBelow) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			// Only the first successful call pays for lookup; cachedMethod is written last, so a
			// call that fails during lookup leaves it null.
			if (method == null) {
				/* --------------------------------------------------
				 * Load clazz
				 * -------------------------------------------------- */

				String className = StringResolver.resolve("58948");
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

					String methodName = StringResolver.resolve("58949");

				Class[] paramTypes = {
					ReflectionUtils.forName(StringResolver.resolve("58950")),
					boolean.class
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
				scrollRange,
				allowScrollingBelow
			};
			try {
				// allowScrollingBelow is boxed to Boolean and unboxed by Method.invoke;
				// scrollRange must be an instance of the loaded type.
				method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

		} catch (Throwable e) {
			// Also catches the unwrapped cause; rethrow never returns, so this throw only
			// satisfies the compiler.
			throw rethrow(e);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
