/*
 * Invokes a no-argument method on the given object reflectively and returns the float it yields.
 * The target is named by StringResolver strings and looked up only while no Method is cached.
 * After the lookup it is made accessible and stored statically. The signature declares
 * IllegalAccessException, yet the catch-all can pass on other checked exceptions too.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatReader5 {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static float getFloatValue(
			Object arg1
			) throws java.lang.IllegalAccessException {
		try {
			float returnValue = 0;
			Class cachedClass = FloatReader5.cachedClass;
			Method cachedMethod = FloatReader5.cachedMethod;
			Object[] init = new Object[0];
			Object returnObject = null;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("58908");
				String methodName = StringResolver.resolve("58909");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					FloatReader5.cachedClass = cachedClass;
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
							// Searches declared methods, so a non-public method can be found, and
							// setAccessible below makes it invocable.
							cachedMethod = ReflectionUtils.findDeclaredMethod(cachedClass, methodName, paramTypes);
							break;
						} catch (NoSuchMethodException e1) {
							cachedClass = cachedClass.getSuperclass();
						}
					}
				}
				cachedMethod.setAccessible(true);
				FloatReader5.cachedMethod = cachedMethod;
			}
			try {
				returnObject = cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				// Unwraps so that the caller sees the exception the target itself threw.
				throw e.getCause();
			}
			// A null return throws NullPointerException when unboxed, and a non-Float return
			// throws ClassCastException.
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
