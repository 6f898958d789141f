/*
 * Calls a static method, found by reflection, that takes one parameter of a class loaded by name
 * and returns a BottomSheetBehavior for the given object. On the first call the class, the method
 * and the parameter type are resolved from StringResolver keys, and the accessible method is
 * cached in static fields. Failures propagate as the original throwable via sneakyThrow.
 */
package app.reflect;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BottomSheetReflector {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static BottomSheetBehavior invokeBottomSheetBehavior(Object obj) {
		try {
			Class cls = cachedClass;
			Method method = cachedMethod;
			if (method == null) {
				String className = StringResolver.resolve("59920");
				String methodName = StringResolver.resolve("59921");
				try {
					cls = ReflectionUtils.forName(className);
					cachedClass = cls;
				} catch (ClassNotFoundException e) {
					NoClassDefFoundError noClassDefFoundError = new NoClassDefFoundError(e.getMessage());
					throw noClassDefFoundError;
				}

				// The parameter type is itself loaded by name. A ClassNotFoundException from this
				// forName is not converted and reaches the outer catch unchanged.
				Class[] paramTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("59922")) };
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

			Object[] args = new Object[] { obj };
			try {
				// Passing the Class object as receiver works only for a static method, for which
				// Method.invoke ignores the receiver. obj travels as the single argument.
				return (BottomSheetBehavior) method.invoke(cls, args);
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
