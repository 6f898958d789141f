/*
 * Reads a float from the given object by calling a no-argument method found through reflection.
 * The first call loads the named class, locates the method and makes it accessible, and stores it
 * in static fields. Later calls skip straight to invoke. Failures are rethrown unchecked through
 * the helper.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatGetter11 {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static float getFloatValue(
			Object arg1
			) {
		try {
			float returnValue = 0;
			Class cachedClass = FloatGetter11.cachedClass;
			Method cachedMethod = FloatGetter11.cachedMethod;
			// Shared by the lookup's parameter types, which are also empty, so only a no-argument
			// method is called.
			Object[] init = new Object[0];
			Object returnObject = null;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("60412");
				String methodName = StringResolver.resolve("60413");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					FloatGetter11.cachedClass = cachedClass;
				} catch (ClassNotFoundException e) {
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
				FloatGetter11.cachedMethod = cachedMethod;
			}
			try {
				returnObject = cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				// The target's own exception replaces the InvocationTargetException wrapper before
				// the outer catch rethrows it.
				throw e.getCause();
			}
			// Cast then unboxed, so a null result fails here with NullPointerException.
			returnValue = (Float) returnObject;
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
