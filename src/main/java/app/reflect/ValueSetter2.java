/*
 * Passes the second argument to a one-parameter method of the first argument through reflection.
 * The class name, method name and parameter type name come from StringResolver on the first call.
 * The accessible Method is cached in static fields for reuse. No exceptions are declared, but the
 * catch-all rethrows every failure, checked or not.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ValueSetter2 {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static void setValue(
			Object arg1,
			Object arg2
			) {
		try {
			Class cachedClass = ValueSetter2.cachedClass;
			Method cachedMethod = ValueSetter2.cachedMethod;
			Object[] init = new Object[1];
			// The value must match the parameter type resolved below, or invoke throws
			// IllegalArgumentException.
			init[0] = arg2;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("58978");
				String methodName = StringResolver.resolve("58979");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					ValueSetter2.cachedClass = cachedClass;
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				// Loading this type by name can throw ClassNotFoundException outside the inner
				// try. The outer catch then rethrows it unchanged rather than as
				// NoClassDefFoundError.
				Class[] paramTypes = {ReflectionUtils.forName(StringResolver.resolve("58980"))};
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
				// Cached only after setAccessible, so later calls invoke without repeating the
				// lookup.
				ValueSetter2.cachedMethod = cachedMethod;
			}
			try {
				cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
