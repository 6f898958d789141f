/*
 * Calls a static void method, found by reflection, whose parameters are a class loaded by name and
 * a boolean, passing the given object and flag. Both classes and the method are resolved once, and
 * the method is kept in a static field for reuse. Exceptions propagate unwrapped through
 * sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectBooleanVoidReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void invokeVoidWithBoolean(Object obj, boolean arg1) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("60034");
				String methodName = StringResolver.resolve("60035");
				try {
					cls = ReflectionUtils.forName(className);
					cachedClass = cls;
				} catch (ClassNotFoundException e) {
					NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(e.getMessage());
					throw noClassDefFoundError;
				}

				// The order of paramTypes must match args below: the resolved class first, then
				// boolean.
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("60036")), boolean.class };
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

			// arg1 is boxed to Boolean and unboxed again by Method.invoke. obj must be an instance
			// of the resolved parameter class, or invoke throws IllegalArgumentException.
			Object[] args = new Object[] { obj, arg1 };
			try {
				method.invoke(cls, args);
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
