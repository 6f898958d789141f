/*
 * Calls a one-argument method, looked up by resolved class and method names, on target with
 * parameter and returns its result as a primitive boolean, keeping the found Method in
 * cachedMethod for later calls.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveBooleanInvoker7 {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static boolean invokeBoolean(Object target, Object parameter) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("51395");
				String methodName = StringResolver.resolve("51396");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51397")) };
				try {
					method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
				} catch (NoSuchMethodException e) {
					// Only after the first lookup throws NoSuchMethodException: searches the
					// declared methods of clazz, then of each superclass in turn.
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
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				// The invoked method's own exception is unwrapped so the outer catch rethrows it
				// instead of the reflective wrapper.
				throw e.getCause();
			}
			// A null result fails unboxing with NullPointerException.
			return ((Boolean) result).booleanValue();
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
