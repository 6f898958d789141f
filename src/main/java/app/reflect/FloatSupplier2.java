/*
 * Gets a float value from the given object through a reflectively invoked no-argument method. The
 * class and method names come from StringResolver. The Method is located and made accessible once,
 * then kept in static fields. Each later call only invokes it and unboxes the result.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatSupplier2 {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static float getFloatValue(
			Object arg1
			) {
		try {
			float returnValue = 0;
			// Copies the static cache into locals, and the lookup below updates both the locals
			// and the fields.
			Class cachedClass = FloatSupplier2.cachedClass;
			Method cachedMethod = FloatSupplier2.cachedMethod;
			Object[] init = new Object[0];
			Object returnObject = null;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("60485");
				String methodName = StringResolver.resolve("60486");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					FloatSupplier2.cachedClass = cachedClass;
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
				// Applied before the Method is cached, so every call reuses an already accessible
				// Method.
				cachedMethod.setAccessible(true);
				FloatSupplier2.cachedMethod = cachedMethod;
			}
			try {
				returnObject = cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			returnValue = (Float) returnObject;
			return returnValue;
		} catch (Throwable undeclared) {
			// Rethrows checked exceptions too, even though this method declares none.
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
