/*
 * Calls a no-argument instance method on the given object by reflection and returns the Context it
 * yields. The class and method are resolved once from StringResolver keys and kept in static
 * fields. Any throwable, including one raised inside the target, is rethrown unwrapped.
 */
package app.reflect;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ContextReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static Context invokeContext(Object obj) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("60073");
				String methodName = StringResolver.resolve("60074");
				try {
					cls = ReflectionUtils.forName(className);
					cachedClass = cls;
				} catch (ClassNotFoundException e) {
					NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(e.getMessage());
					throw noClassDefFoundError;
				}

				Class[] paramTypes = new Class[0];
				try {
					// Lookup first tries getMethod. Only when that throws NoSuchMethodException
					// does the loop below walk superclasses with findDeclaredMethod.
					method = ReflectionUtils.getMethod(cls, methodName, paramTypes);
				} catch (NoSuchMethodException e) {
					// We have to search whole super classes tree
					while (true) {
						try {
							method = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
							break;
						} catch (NoSuchMethodException e2) {
							// Each miss climbs one level. The local cls changes, but cachedClass
							// keeps the class originally loaded.
							cls = cls.getSuperclass();
						}
					}
				}
				method.setAccessible(true);
				cachedMethod = method;
			}

			Object[] args = new Object[0];
			try {
				return (Context) method.invoke(obj, args);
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
