/*
 * Calls a one-argument method, found by resolved class and method names, with the class object as
 * receiver and returns its result as a String; the first successful lookup is stored in
 * cachedMethod and reused.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveStaticStringInvoker {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static String invokeStaticString(Object parameter) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("51548");
				String methodName = StringResolver.resolve("51549");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51550")) };
				try {
					method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
				} catch (NoSuchMethodException e) {
					// Entered only when the first lookup throws NoSuchMethodException; tries the
					// declared methods of clazz, then of each superclass upward until one matches.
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
				result = method.invoke(clazz, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// A non-String result throws ClassCastException; null passes through.
			return (String) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException where this is called, so a checked Throwable escapes
		// without a throws clause.
		throw (T) thrown;
	}

}
