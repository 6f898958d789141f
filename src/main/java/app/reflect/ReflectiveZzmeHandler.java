/*
 * Invokes a one-argument method on target with parameter and returns the result as a zzme; the
 * declaring class, method name and parameter type are resolved by name until cachedMethod holds
 * the found Method.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzmeHandler {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static zzme handleZzme(Object target, Object parameter) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("51919");
				String methodName = StringResolver.resolve("51920");
				try {
					// cachedClass is set before the method search, so if that search throws, the
					// method stays uncached and the next call loads everything again.
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51921")) };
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
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				// Unwraps the invoked method's exception so the original type reaches the caller.
				throw e.getCause();
			}
			// Null passes the cast; any non-zzme result throws ClassCastException.
			return (zzme) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
