/*
 * Calls a one-argument method on target with parameter and returns its result cast to zzme,
 * looking up the class, method name and parameter type by resolved names once and reusing the
 * Method from cachedMethod.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzme;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzmeMapper {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static zzme mapZzme(Object target, Object parameter) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("51880");
				String methodName = StringResolver.resolve("51881");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				// Loading the parameter type can throw ClassNotFoundException, which skips the
				// NoClassDefFoundError conversion and is rethrown unchecked as is.
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("51882")) };
				try {
					method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
				} catch (NoSuchMethodException e) {
					// Reached only when the first lookup throws NoSuchMethodException; each pass
					// tries the declared methods of clazz, then moves up to its superclass.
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
				// The invoked method's own exception is rethrown, not its wrapper.
				throw e.getCause();
			}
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
