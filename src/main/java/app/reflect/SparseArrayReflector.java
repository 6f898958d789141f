/*
 * Calls a no-argument instance method on the given object by reflection and returns the
 * SparseArrayCompat it yields. The class and method are resolved once from StringResolver keys and
 * cached in static fields. Without a sneakyThrow wrapper, the method declares throws Throwable, so
 * callers must catch or declare it.
 */
package app.reflect;

import androidx.collection.SparseArrayCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class SparseArrayReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static SparseArrayCompat invokeSparseArray(Object obj) throws Throwable {
		Class cls = cachedClass;
		Method method = cachedMethod;
		if (method == null) {
			String className = StringResolver.resolve("37568");
			String methodName = StringResolver.resolve("37569");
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
			return (SparseArrayCompat) method.invoke(obj, args);
		} catch (InvocationTargetException e) {
			// The target method's own exception is thrown in place of the
			// InvocationTargetException, which the throws Throwable clause permits.
			throw e.getCause();
		}
	}
}
