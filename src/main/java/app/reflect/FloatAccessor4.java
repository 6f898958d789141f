/*
 * Returns a float produced by reflectively calling a no-argument method on the given object. On
 * the first call the class and method names are resolved, the method is found directly or through
 * declared methods up the superclasses, and it is made accessible. It is cached for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatAccessor4 {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static float getFloatValue(
			Object arg1
			) {
		try {
			float returnValue = 0;
			Class cachedClass = FloatAccessor4.cachedClass;
			Method cachedMethod = FloatAccessor4.cachedMethod;
			// An empty argument array, which matches the empty parameter list used in the lookup.
			Object[] init = new Object[0];
			Object returnObject = null;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("60516");
				String methodName = StringResolver.resolve("60517");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					FloatAccessor4.cachedClass = cachedClass;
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
							// Walks up one superclass per failed declared lookup until a match is
							// found.
							cachedClass = cachedClass.getSuperclass();
						}
					}
				}
				cachedMethod.setAccessible(true);
				FloatAccessor4.cachedMethod = cachedMethod;
			}
			try {
				returnObject = cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// The result must be a Float: a Double throws ClassCastException, and a null throws
			// NullPointerException during unboxing.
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
