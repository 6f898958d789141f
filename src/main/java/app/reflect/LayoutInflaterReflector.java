/*
 * Obtains a LayoutInflater by invoking a no-argument instance method on the given object through
 * reflection. Class and method names come from StringResolver keys on the first call. The resolved
 * method is made accessible and cached, so later calls perform only the invocation itself. Errors
 * are rethrown unwrapped and undeclared.
 */
package app.reflect;

import android.view.LayoutInflater;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class LayoutInflaterReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static LayoutInflater invokeLayoutInflater(Object obj) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("60223");
				String methodName = StringResolver.resolve("60224");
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
				// setAccessible lets invocation reach a method that is not public, such as one
				// found by findDeclaredMethod.
				method.setAccessible(true);
				cachedMethod = method;
			}

			Object[] args = new Object[0];
			try {
				return (LayoutInflater) method.invoke(obj, args);
			} catch (InvocationTargetException e) {
				// The target's own exception replaces the InvocationTargetException wrapper before
				// sneakyThrow rethrows it.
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
