/*
 * Calls a one-argument method on the given object through reflection, passing the second argument.
 * The class, the method and the parameter type are all named by StringResolver strings and
 * resolved on the first call. The accessible Method is then cached statically. Failures are
 * rethrown through the helper, so more than the declared checked exceptions can reach callers.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectSetter3 {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static void setValue(
			Object arg1,
			Object arg2
			) throws java.lang.ClassNotFoundException, java.lang.IllegalAccessException {
		try {
			Class cachedClass = ObjectSetter3.cachedClass;
			Method cachedMethod = ObjectSetter3.cachedMethod;
			Object[] init = new Object[1];
			// Passed as is, so it must be null or an instance of the parameter type loaded below,
			// otherwise invoke throws IllegalArgumentException.
			init[0] = arg2;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("59058");
				String methodName = StringResolver.resolve("59059");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					ObjectSetter3.cachedClass = cachedClass;
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				// The parameter type is loaded by name. A ClassNotFoundException here is not
				// turned into NoClassDefFoundError, so it reaches the caller as the checked
				// exception the throws clause names.
				Class[] paramTypes = {ReflectionUtils.forName(StringResolver.resolve("59060"))};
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
				ObjectSetter3.cachedMethod = cachedMethod;
			}
			try {
				cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				// Replaces the reflection wrapper with the target's own exception.
				throw e.getCause();
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
