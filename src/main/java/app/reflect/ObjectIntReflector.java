/*
 * Calls a static method, found by reflection, whose parameters are a class loaded by name and an
 * int, and returns its int result. The first call resolves the target class, the parameter class
 * and the method from StringResolver keys, then caches the accessible method. Later calls only
 * build the argument array and invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectIntReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static int invokeInt(Object obj, int arg1) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("60114");
				String methodName = StringResolver.resolve("60115");
				try {
					cls = ReflectionUtils.forName(className);
					cachedClass = cls;
				} catch (ClassNotFoundException e) {
					NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(e.getMessage());
					throw noClassDefFoundError;
				}

				// A ClassNotFoundException from this forName is not turned into
				// NoClassDefFoundError; it reaches the outer catch unchanged.
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("60116")), int.class };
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

			Object[] args = new Object[] { obj, arg1 };
			try {
				// The boxed Integer result is unboxed to int. For a static target the cls receiver
				// is ignored.
				return (Integer) method.invoke(cls, args);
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
