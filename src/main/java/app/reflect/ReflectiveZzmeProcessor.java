/*
 * Invokes a one-argument method on instance with parameter and returns the result as a zzme;
 * class, method name and parameter type are resolved by name on the first call and the Method is
 * kept in cachedMethod.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzmeProcessor {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static zzme processZzme(Object instance, Object parameter) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("51815");
				String methodName = StringResolver.resolve("51816");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51817")) };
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
				// Lets a non-public method found by the search be invoked.
				method.setAccessible(true);
				cachedMethod = method;
			}
			Object[] args = new Object[] { parameter };
			Object result;
			try {
				// instance is the receiver; if it is null and the method is not static,
				// Method.invoke throws NullPointerException.
				result = method.invoke(instance, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			return (zzme) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// With T inferred as RuntimeException at the call site, the unchecked cast lets a checked
		// Throwable leave without a throws clause.
		throw (T) thrown;
	}

}
