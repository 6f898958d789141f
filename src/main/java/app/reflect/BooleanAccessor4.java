/*
 * Calls a no-argument method on the given object through reflection and returns its boolean
 * result. On the first call, StringResolver supplies the class and method names. The Method that
 * is found is made accessible and kept in a static field, so later calls skip the lookup. Any
 * failure, including an exception thrown by the target, reaches the caller unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanAccessor4 {
	private static Class cachedClass;
	/**
	 * Stays null until a lookup succeeds, and is written only after setAccessible, so a non-null
	 * value is ready to invoke.
	 */
	private static Method cachedMethod;
	public static boolean getBooleanValue(
			Object arg1
			) {
		try {
			boolean returnValue = false;
			Class cachedClass = BooleanAccessor4.cachedClass;
			Method cachedMethod = BooleanAccessor4.cachedMethod;
			Object[] init = new Object[0];
			Object returnObject = null;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("58872");
				String methodName = StringResolver.resolve("58873");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					// Records the loaded class before any superclass walk, so this field keeps
					// that class even if the method is found higher up.
					BooleanAccessor4.cachedClass = cachedClass;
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
				BooleanAccessor4.cachedMethod = cachedMethod;
			}
			try {
				returnObject = cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Unboxes the Boolean, so a null return from the target throws NullPointerException
			// here.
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
