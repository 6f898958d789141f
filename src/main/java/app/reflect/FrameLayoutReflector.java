/*
 * Calls a no-argument instance method on the given object by reflection and returns the
 * FrameLayout it yields, caching the loaded class and method in static fields after the first
 * call.
 */
package app.reflect;

import android.widget.FrameLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FrameLayoutReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static FrameLayout invokeFrameLayout(Object obj) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("60187");
				String methodName = StringResolver.resolve("60188");
				try {
					cls = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(e.getMessage());
					throw noClassDefFoundError;
				}
				// Lookup is one findDeclaredMethod call on the loaded class alone, with no
				// getMethod step or superclass walk. A NoSuchMethodException goes to the outer
				// catch and is rethrown as is.
				method = ReflectionUtils.findDeclaredMethod(cls, methodName);
				method.setAccessible(true);
				cachedMethod = method;
			}

			Object[] args = new Object[0];
			try {
				return (FrameLayout) method.invoke(obj, args);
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
