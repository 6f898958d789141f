/*
 * Invokes a one-argument method on target with parameter and returns the result as a String; class
 * name, method name and parameter type come from StringResolver and are resolved only until
 * cachedMethod is set.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveStringInvoker7 {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static String invokeString(Object target, Object parameter) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			// cachedClass is assigned before the method search, so a failed search leaves
			// cachedMethod null and the next call repeats every lookup.
			if (method == null) {
				String className = StringResolver.resolve("51699");
				String methodName = StringResolver.resolve("51700");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51701")) };
				try {
					method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
				} catch (NoSuchMethodException e) {
					while (true) {
						try {
							method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
							break;
						} catch (NoSuchMethodException e2) {
							clazz = clazz.getSuperclass();
						}
					}
				}
				method.setAccessible(true);
				cachedMethod = method;
			}
			Object[] args = new Object[] { parameter };
			Object result;
			try {
				result = method.invoke(target,args);
			} catch (InvocationTargetException e) {
				// Unwrapping means callers see the invoked method's own exception, rethrown
				// unchecked by the outer catch.
				throw e.getCause();
			}
			// Casting a non-String result throws ClassCastException.
			return (String) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
