/*
 * Obtains a CornerTreatment by invoking a no-argument method on the given object through
 * reflection. The first call resolves the class and method names and searches for the method,
 * first directly and then through declared methods up the superclasses. The resulting accessible
 * Method is cached, and every later call only invokes it.
 */
package app.reflect;

import com.google.android.material.shape.CornerTreatment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CornerTreatmentSupplier {
	/**
	 * Set on the first call to the class loaded from the resolved name. It is read at the start of
	 * each call but used only during the lookup.
	 */
	private static Class cachedClass;
	private static Method cachedMethod;
	public static CornerTreatment getCornerTreatment(
			Object arg1
			) {
		try {
			CornerTreatment returnValue = null;
			Class cachedClass = CornerTreatmentSupplier.cachedClass;
			Method cachedMethod = CornerTreatmentSupplier.cachedMethod;
			Object[] init = new Object[0];
			Object returnObject = null;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("60448");
				String methodName = StringResolver.resolve("60449");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					CornerTreatmentSupplier.cachedClass = cachedClass;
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
				cachedMethod.setAccessible(true);
				// Stored only after setAccessible, so a later call never picks up a Method it
				// cannot invoke.
				CornerTreatmentSupplier.cachedMethod = cachedMethod;
			}
			try {
				returnObject = cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// A null result passes through unchanged, and a result of another type throws
			// ClassCastException.
			returnValue = (CornerTreatment) returnObject;
			return returnValue;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
