/*
 * Fetches a MaterialShapeDrawable by calling a no-argument instance method on the given object
 * through reflection. On the first call the class is loaded and the method is looked up, first
 * with getMethod and then with findDeclaredMethod up the superclass chain. The accessible method
 * is then cached in a static field for every later call.
 */
package app.reflect;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeDrawableReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static MaterialShapeDrawable invokeShapeDrawable(Object obj) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("59965");
				String methodName = StringResolver.resolve("59966");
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
				// The cast fails with ClassCastException if the target returns another type, and
				// that too is rethrown through sneakyThrow.
				return (MaterialShapeDrawable) method.invoke(obj, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable without it having to be declared
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		// The return type is RuntimeException only so callers can write throw; the method never
		// returns.
		throw (T) throwable;
	}
}
