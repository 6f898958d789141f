/*
 * Obtains a ViewParent by calling a no-argument method on the target through reflection. The first
 * call gets class and method names from StringResolver and tries public lookup, then declared
 * lookup up the superclasses. It makes the method accessible and caches it in static fields. Every
 * failure, checked or not, leaves through rethrow undeclared.
 */
package app.reflect;

import android.view.ViewParent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ViewParentGetter2 {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static ViewParent callForViewParent(Object target) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				/* --------------------------------------------------
				 * Load clazz
				 * -------------------------------------------------- */

				String className = StringResolver.resolve("58918");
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

					String methodName = StringResolver.resolve("58919");

				// An empty parameter array selects the no-argument overload.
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
			ViewParent result;
			try {
				Object object = method.invoke(target, args);
				// A null return passes through as null; any other non-ViewParent result fails the
				// cast with ClassCastException, which rethrow passes on.
				result = (ViewParent) object;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}

			return result;

		} catch (Throwable e) {
			// The throw only satisfies the compiler, since rethrow always throws and never
			// returns.
			throw rethrow(e);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The erased cast does nothing at runtime, so checked exceptions leave undeclared.
		throw (T) thrown;
	}
}
