/*
 * Invokes a no-argument method on the given object reflectively and returns its result as a
 * boolean. The target class and method are named by strings from StringResolver and looked up
 * once. The accessible Method is then cached in static fields for every later call. Exceptions of
 * any kind are passed on without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanGetter18 {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static boolean getBooleanValue(
			Object arg1
			) {
		try {
			boolean returnValue = false;
			Class cachedClass = BooleanGetter18.cachedClass;
			// Read into locals once, so the rest of the call works on one snapshot of the cache.
			Method cachedMethod = BooleanGetter18.cachedMethod;
			Object[] init = new Object[0];
			Object returnObject = null;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("58803");
				String methodName = StringResolver.resolve("58804");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					BooleanGetter18.cachedClass = cachedClass;
				} catch (ClassNotFoundException e) {
					// A missing class becomes NoClassDefFoundError, which the outer catch then
					// passes on unchanged through rethrow.
					throw new NoClassDefFoundError(e.getMessage());
				}
				Class[] paramTypes = new Class[0];
				try {
					cachedMethod = ReflectionUtils.getMethod(cachedClass, methodName, paramTypes);
				} catch (NoSuchMethodException e) {
					// Search declared methods up the class hierarchy
					while (true) {
						try {
							cachedMethod = ReflectionUtils.findDeclaredMethod(cachedClass, methodName, paramTypes);
							break;
						} catch (NoSuchMethodException e1) {
							cachedClass = cachedClass.getSuperclass();
						}
					}
				}
				cachedMethod.setAccessible(true);
				BooleanGetter18.cachedMethod = cachedMethod;
			}
			try {
				returnObject = cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				// Unwraps the reflection wrapper so callers see the exception the target itself
				// threw.
				throw e.getCause();
			}
			returnValue = (Boolean) returnObject;
			return returnValue;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
