/*
 * Invokes a one-argument method on target with parameter and returns the result cast to zzm; the
 * class, method name and parameter type are looked up by resolved names only while cachedMethod is
 * null.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzmInvoker {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static zzm invokeZzm(Object target, Object parameter) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("51588");
				String methodName = StringResolver.resolve("51589");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51590")) };
				try {
					method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
				} catch (NoSuchMethodException e) {
					// Runs only after the first lookup throws NoSuchMethodException; each pass
					// searches the declared methods of clazz and, if absent, climbs to its
					// superclass.
					while (true) {
						try {
							method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
							break;
						} catch (NoSuchMethodException e2) {
							clazz = clazz.getSuperclass();
						}
					}
				}
				// setAccessible is needed so a non-public match can still be invoked.
				method.setAccessible(true);
				cachedMethod = method;
			}
			Object[] args = new Object[] { parameter };
			Object result;
			try {
				result = method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// A result of another type throws ClassCastException; null is returned as null.
			return (zzm) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
