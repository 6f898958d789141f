/*
 * Invokes a no-argument void instance method on the given object through reflection and discards
 * any result. The target class and method come from StringResolver keys on first use and are then
 * cached, so only the first call pays for loading and lookup.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void invokeVoid(Object obj) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			// If two threads make the first call together, both may run the lookup and write the
			// fields; the last write stays.
			if (method == null) {
				String className = StringResolver.resolve("59884");
				String methodName = StringResolver.resolve("59885");
				try {
					cls = ReflectionUtils.forName(className);
					cachedClass = cls;
				} catch (ClassNotFoundException e) {
					NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(e.getMessage());
					throw noClassDefFoundError;
				}

				Class[] paramTypes = new Class[0];
				try {
					method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
				} catch (NoSuchMethodException e) {
					// We have to search whole super classes tree
					while (true) {
						try {
							method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
							break;
						} catch (NoSuchMethodException e2) {
							cls = cls.getSuperclass();
						}
					}
				}
				method.setAccessible(true);
				cachedMethod = method;
			}

			Object[] args = new Object[0];
			try {
				// The return value of invoke is dropped, since the target is called only for its
				// effect.
				method.invoke(obj, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without it having to be declared
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
