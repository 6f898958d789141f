/*
 * Calls, through reflection, a method that takes the target as its one argument and returns a
 * ColorStateList. The first call gets the class and method names from StringResolver, finds the
 * method, makes it accessible and caches it in static fields. Later calls only invoke. Every
 * failure leaves through rethrow, unwrapped and undeclared.
 */
package app.reflect;

import android.content.res.ColorStateList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ColorStateListGetter3 {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static ColorStateList callForColorStateList(Object target)
		throws ClassNotFoundException, IllegalAccessException
	{
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			// cachedMethod is stored last, so a lookup that throws part-way is redone in full on
			// the next call.
			if (method == null) {
				/* --------------------------------------------------
				 * Load clazz
				 * -------------------------------------------------- */

				String className = StringResolver.resolve("59432");
				try {
					clazz = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedClass = clazz;

				/* --------------------------------------------------
				 * Load method
				 * -------------------------------------------------- */

					String methodName = StringResolver.resolve("59433");

				Class[] paramTypes = {
					ReflectionUtils.forName(StringResolver.resolve("59434"))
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
				target
			};
			ColorStateList result;
			try {
				// The target goes in as the argument, not as the receiver; Method.invoke ignores
				// the receiver when the method is static.
				Object object = method.invoke(clazz, args);
				result = (ColorStateList) object;
			} catch (InvocationTargetException e) {
				// Unwraps the reflective wrapper so callers see the invoked method's own
				// exception.
				throw e.getCause();
			}

			return result;

		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast is erased, and the caller infers T as RuntimeException, so checked
		// exceptions pass undeclared.
		throw (T) thrown;
	}
}
