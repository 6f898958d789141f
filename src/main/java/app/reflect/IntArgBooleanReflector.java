/*
 * Calls a static method taking one int, found by reflection, and returns its boolean result. The
 * first call resolves the class and method from StringResolver keys, makes the method accessible
 * and caches it. Later calls only box the argument and invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntArgBooleanReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static boolean invokeBooleanWithInt(int arg) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("59999");
				String methodName = StringResolver.resolve("60000");
				try {
					cls = ReflectionUtils.forName(className);
					cachedClass = cls;
				} catch (ClassNotFoundException e) {
					NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(e.getMessage());
					throw noClassDefFoundError;
				}

				Class[] paramTypes = new Class[] { int.class };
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

			// The int is boxed, so 7 becomes Integer 7, and Method.invoke unboxes it back to match
			// the int parameter.
			Object[] args = new Object[] { arg };
			try {
				// cls serves as a receiver that Method.invoke ignores for static methods. On
				// cached calls it is cachedClass; on the first call it is the local, which may
				// have climbed to a superclass.
				return (Boolean) method.invoke(cls, args);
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
