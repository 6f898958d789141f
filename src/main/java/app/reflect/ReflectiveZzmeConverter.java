/*
 * Calls a one-argument method on instance with parameter and returns its result as a zzme,
 * resolving class, method name and parameter type by name on the first call and reusing the cached
 * Method afterwards.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzmeConverter {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static zzme invokeZzmeConversion(Object instance, Object parameter) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("51770");
				String methodName = StringResolver.resolve("51771");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					// The checked ClassNotFoundException becomes an Error with the same message; a
					// missing parameter type two lines below is not converted this way.
					throw new NoClassDefFoundError(e.getMessage());
				}
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51772")) };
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
				result = method.invoke(instance, args);
			} catch (InvocationTargetException e) {
				// Callers receive the invoked method's own exception, not the reflective wrapper.
				throw e.getCause();
			}
			return (zzme) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T, inferred as RuntimeException at the call site, lets checked
		// exceptions pass without a throws clause.
		throw (T) thrown;
	}

}
