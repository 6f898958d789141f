/*
 * Calls a no-argument method on the given object through reflection and returns its float result.
 * The first call resolves the names, finds the method and makes it accessible, then caches it
 * statically. With no catch-all and no rethrow helper, it declares Throwable, so any failure
 * reaches callers as it was thrown.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatValueGetter3 {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static float getFloatValue(
			Object arg1
			) throws java.lang.Throwable {
		{
			float returnValue = 0;
			Class cachedClass = FloatValueGetter3.cachedClass;
			Method cachedMethod = FloatValueGetter3.cachedMethod;
			Object[] init = new Object[0];
			Object returnObject = null;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("58996");
				String methodName = StringResolver.resolve("58997");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					FloatValueGetter3.cachedClass = cachedClass;
				} catch (ClassNotFoundException e) {
					// Only a missing class is converted here. Other failures in this block
					// propagate as thrown.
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
				FloatValueGetter3.cachedMethod = cachedMethod;
			}
			try {
				returnObject = cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				// Rethrows the target's own exception, which the throws Throwable clause permits.
				throw e.getCause();
			}
			// A null return throws NullPointerException during unboxing.
			returnValue = (Float) returnObject;
			return returnValue;
		}
	}

}
