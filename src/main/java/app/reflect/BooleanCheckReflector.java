/*
 * Invokes one no-argument instance method, found by reflection, on the given object and returns
 * its boolean result. The first call resolves the class and method names through StringResolver,
 * loads the class, finds the method and stores it in static fields. Later calls reuse the stored
 * method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanCheckReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static boolean invokeBoolean(Object obj) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("59849");
				String methodName = StringResolver.resolve("59850");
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
				return (Boolean) method.invoke(obj, args);
			} catch (InvocationTargetException e) {
				// Unwrapping gives the caller the target method's own exception rather than the
				// reflection wrapper.
				throw e.getCause();
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without it having to be declared
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// The cast to T is erased at runtime, so the throwable is rethrown unchanged, checked or
		// not. The return type only lets callers write throw sneakyThrow(...).
		throw (T) throwable;
	}
}
