/*
 * Reads a boolean from the given object by reflectively calling a no-argument method. The class
 * and method names are resolved once, the found Method is made accessible, and it is stored in
 * static fields. Later calls then go straight to invoke. Checked and unchecked failures both leave
 * through the rethrow helper.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanSupplier {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static boolean getBooleanValue(
			Object arg1
			) {
		try {
			boolean returnValue = false;
			Class cachedClass = BooleanSupplier.cachedClass;
			Method cachedMethod = BooleanSupplier.cachedMethod;
			// No arguments are passed, which matches the empty parameter type list used in the
			// lookup.
			Object[] init = new Object[0];
			Object returnObject = null;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("58844");
				String methodName = StringResolver.resolve("58845");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					BooleanSupplier.cachedClass = cachedClass;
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
							// Each miss moves one level up the hierarchy. The local class changes,
							// while the static cachedClass keeps the class first loaded.
							cachedClass = cachedClass.getSuperclass();
						}
					}
				}
				cachedMethod.setAccessible(true);
				BooleanSupplier.cachedMethod = cachedMethod;
			}
			try {
				returnObject = cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			returnValue = (Boolean) returnObject;
			return returnValue;
		} catch (Throwable undeclared) {
			// Catching Throwable here lets checked exceptions leave a method whose signature
			// declares none.
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
