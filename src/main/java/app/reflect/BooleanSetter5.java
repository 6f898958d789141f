/*
 * Calls a method that takes one primitive boolean on the given object through reflection. The
 * class and method names are resolved by StringResolver on the first call, and the accessible
 * Method is cached statically for later calls. Unlike the getters, it has no catch-all and simply
 * declares Throwable.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanSetter5 {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static void setBooleanValue(
			Object arg1,
			boolean arg2
			) throws java.lang.Throwable {
		{
			Class cachedClass = BooleanSetter5.cachedClass;
			Method cachedMethod = BooleanSetter5.cachedMethod;
			Object[] init = new Object[1];
			// Boxed because invoke takes Object arguments, and the reflection call unboxes it back
			// to boolean for the target.
			init[0] = Boolean.valueOf(arg2);
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("59020");
				String methodName = StringResolver.resolve("59021");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					BooleanSetter5.cachedClass = cachedClass;
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				// Uses boolean.class rather than Boolean.class, so only a method declared with a
				// primitive boolean parameter matches.
				Class[] paramTypes = {boolean.class};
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
				BooleanSetter5.cachedMethod = cachedMethod;
			}
			try {
				cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
	}

}
