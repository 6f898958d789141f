/*
 * Reflectively calls a no-argument method on the given object and returns its result as a Material
 * Components CornerTreatment. The target is named by StringResolver strings and located on the
 * first call. The accessible Method is kept in a static field for reuse. Errors reach the caller
 * unchecked.
 */
package app.reflect;

import com.google.android.material.shape.CornerTreatment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CornerTreatmentGetter {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static CornerTreatment getCornerTreatment(
			Object arg1
			) {
		try {
			CornerTreatment returnValue = null;
			Class cachedClass = CornerTreatmentGetter.cachedClass;
			Method cachedMethod = CornerTreatmentGetter.cachedMethod;
			Object[] init = new Object[0];
			Object returnObject = null;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("60373");
				String methodName = StringResolver.resolve("60374");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					CornerTreatmentGetter.cachedClass = cachedClass;
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				Class[] paramTypes = new Class[0];
				try {
					cachedMethod = ReflectionUtils.getMethod(cachedClass, methodName, paramTypes);
				} catch (NoSuchMethodException e) {
					// Search declared methods up the class hierarchy
					while (true) {
						try {
							cachedMethod = ReflectionUtils.findDeclaredMethod(cachedClass, methodName, paramTypes);
							break;
						} catch (NoSuchMethodException e1) {
							cachedClass = cachedClass.getSuperclass();
						}
					}
				}
				// Makes the method callable even when the declared-method search found a
				// non-public one.
				cachedMethod.setAccessible(true);
				CornerTreatmentGetter.cachedMethod = cachedMethod;
			}
			try {
				returnObject = cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// This is a reference cast, not an unboxing, so a null result is returned as null. A
			// result of another type throws ClassCastException, which is rethrown to the caller.
			returnValue = (CornerTreatment) returnObject;
			return returnValue;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes the cast to T unchecked at run time, so the original throwable propagates
		// as is. The RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}

}
