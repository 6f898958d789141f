/*
 * Reflectively calls a no-argument instance method on the given object and returns its boolean
 * result. The target class and method are resolved once and cached in static fields. Checked and
 * unchecked failures alike propagate undeclared through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanGetterReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static boolean invokeBoolean(Object obj) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			// cachedMethod is written only after lookup and setAccessible succeed, so a failed
			// resolution leaves it null and the next call starts over.
			if (method == null) {
				String className = StringResolver.resolve("59817");
				String methodName = StringResolver.resolve("59818");
				try {
					cls = ReflectionUtils.forName(className);
					cachedClass = cls;
				} catch (ClassNotFoundException e) {
					// A missing class is rethrown as the unchecked NoClassDefFoundError, carrying
					// the same message.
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
				// A null return from the target method would fail here when the Boolean is
				// unboxed.
				return (Boolean) method.invoke(obj, args);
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
