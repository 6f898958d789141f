/*
 * Calls a no-argument method, looked up by resolved class and method names, with the class object
 * as receiver and returns the result cast to LibraryVersion; the Method is resolved once and
 * reused from cachedMethod.
 */
package app.reflect;

import com.google.android.gms.common.internal.LibraryVersion;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveLibraryVersionProvider {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static LibraryVersion fetchLibraryVersion() {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("51663");
				String methodName = StringResolver.resolve("51664");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					// Turns the checked lookup failure into an Error that keeps the original
					// message.
					throw new NoClassDefFoundError(e.getMessage());
				}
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
				// Lets the reflective call proceed even when the found method is not public.
				method.setAccessible(true);
				cachedMethod = method;
			}
			Object[] args = new Object[0];
			Object result;
			try {
				// On later calls clazz comes from cachedClass; Method.invoke ignores the receiver
				// when the method is static.
				result = method.invoke(clazz, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			return (LibraryVersion) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
