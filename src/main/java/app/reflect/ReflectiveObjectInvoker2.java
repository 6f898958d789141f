/*
 * Invokes a one-argument method on target with parameter and returns the raw result uncast, null
 * included; the class, method name and parameter type are resolved by name on the first call and
 * the Method is cached for later ones.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveObjectInvoker2 {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static Object invokeObject(Object target, Object parameter) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("51447");
				String methodName = StringResolver.resolve("51448");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				// A missing parameter type throws ClassNotFoundException here, which is not
				// converted to NoClassDefFoundError but rethrown unchecked by the outer catch.
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51449")) };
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
			Object[] args = new Object[]{parameter};
			Object result;
			try {
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				// Rethrows the exception raised inside the invoked method rather than its
				// reflective wrapper.
				throw e.getCause();
			}
			return result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
