/*
 * Calls a no-argument method with the class object as receiver and returns the result as a zzp;
 * class and method are looked up by resolved names only until the first lookup succeeds.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzpProvider {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static zzp fetchZzp() {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("51847");
				String methodName = StringResolver.resolve("51848");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				// The empty array matches only a method that takes no arguments.
				Class[] paramTypes = new Class[0];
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
			Object[] args = new Object[0];
			Object result;
			try {
				// clazz is passed as receiver, taken from cachedClass on later calls;
				// Method.invoke ignores the receiver for a static method.
				result = method.invoke(clazz, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			return (zzp) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The RuntimeException return type is never produced; it lets callers write throw so the
		// catch block ends there.
		throw (T) thrown;
	}

}
