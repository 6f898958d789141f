/*
 * Calls a no-argument method on instance and returns the result cast to zzp, finding the method by
 * resolved class and method names once and reusing it from cachedMethod.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzpInvoker {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static zzp invokeZzp(Object instance) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("51626");
				String methodName = StringResolver.resolve("51627");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				// An empty parameter-type array restricts the search to a method taking no
				// arguments.
				Class[] paramTypes = new Class[0];
				try {
					method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
				} catch (NoSuchMethodException e) {
					// Entered only when the first lookup throws NoSuchMethodException; searches
					// the declared methods of clazz, then each superclass in turn.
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
				result = method.invoke(instance, args);
			} catch (InvocationTargetException e) {
				// Rethrows the invoked method's own exception rather than the reflective wrapper.
				throw e.getCause();
			}
			return (zzp) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
