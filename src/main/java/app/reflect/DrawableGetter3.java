/*
 * Fetches a Drawable from the given object by reflectively invoking a no-argument method. The
 * names of the class and the method come from StringResolver. The first call performs the lookup
 * and caches the accessible Method in static fields, and later calls reuse it. Any throwable,
 * checked or not, is rethrown to the caller undeclared.
 */
package app.reflect;

import android.graphics.drawable.Drawable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DrawableGetter3 {
	private static Class cachedClass;
	private static Method cachedMethod;
	public static Drawable getDrawable(
			Object arg1
			) {
		try {
			Drawable returnValue = null;
			Class cachedClass = DrawableGetter3.cachedClass;
			Method cachedMethod = DrawableGetter3.cachedMethod;
			Object[] init = new Object[0];
			Object returnObject = null;
			Class requiredObjectClass = null;
			if (cachedMethod == null) {
				String className = StringResolver.resolve("58939");
				String methodName = StringResolver.resolve("58940");
				try {
					requiredObjectClass = ReflectionUtils.forName(className);
					cachedClass = requiredObjectClass;
					DrawableGetter3.cachedClass = cachedClass;
				} catch (ClassNotFoundException e) {
					// Converting to NoClassDefFoundError still lets the failure reach the caller,
					// since the outer catch rethrows it unchanged.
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
				// Once stored, the condition above is false on later calls, so no further names
				// are resolved.
				DrawableGetter3.cachedMethod = cachedMethod;
			}
			try {
				returnObject = cachedMethod.invoke(arg1, init);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// A null result is returned as null, and the caller must handle that case.
			returnValue = (Drawable) returnObject;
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
