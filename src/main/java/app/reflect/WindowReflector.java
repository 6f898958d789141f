/*
 * Returns the Window produced by a no-argument instance method, called by reflection on the given
 * object. The first call loads the class and finds the method from StringResolver keys, making it
 * accessible and caching it. Every later call reuses the cached method. Failures surface as the
 * original throwable via sneakyThrow.
 */
package app.reflect;

import android.view.Window;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class WindowReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static Window invokeWindow(Object obj) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("59777");
				String methodName = StringResolver.resolve("59778");
				try {
					cls = ReflectionUtils.forName(className);
					cachedClass = cls;
				} catch (ClassNotFoundException e) {
					NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(e.getMessage());
					throw noClassDefFoundError;
				}

				Class[] paramTypes = new Class[0];
				try {
					// If getMethod fails, the loop below keeps climbing superclasses until
					// findDeclaredMethod succeeds. cachedClass stays the class first loaded.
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
				return (Window) method.invoke(obj, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without it having to be declared
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// Type erasure makes this cast a no-op, so the throwable is rethrown as its real type
		// without a throws clause.
		throw (T) throwable;
	}
}
