/*
 * Invokes an instance method taking one int on the given object through reflection and returns its
 * boolean result. The class and method are resolved from StringResolver keys and cached on first
 * use. Later calls go straight to invocation, and any throwable escapes unchecked via sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectIntBooleanReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static boolean invokeBooleanWithIntArg(Object obj, int arg) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("60152");
				String methodName = StringResolver.resolve("60153");
				try {
					cls = ReflectionUtils.forName(className);
					cachedClass = cls;
				} catch (ClassNotFoundException e) {
					NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(e.getMessage());
					throw noClassDefFoundError;
				}

				// Only the int parameter is declared, because obj is the receiver, not an
				// argument.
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

			Object[] args = new Object[] { arg };
			try {
				// Passing obj as receiver requires it to be an instance of the method's declaring
				// class. Otherwise invoke throws IllegalArgumentException, which is rethrown as
				// is.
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
