/*
 * Fetches a Resources object by calling a no-argument method on the target through reflection. The
 * first call gets the class and method names from StringResolver, tries public then declared
 * lookup up the superclass chain, and caches the accessible Method statically. The method declares
 * throws Throwable, so failures propagate without wrapping.
 */
package app.reflect;

import android.content.res.Resources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ResourcesGetter {
	private static Class cachedClass;
	private static Method cachedMethod;

	public static Resources callForResources(Object target) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;
		if (method == null) {
			/* --------------------------------------------------
			 * Load clazz
			 * -------------------------------------------------- */

			String className = StringResolver.resolve("59038");
			Class declaringClass;
			try {
				declaringClass = ReflectionUtils.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedClass = declaringClass;

			/* --------------------------------------------------
			 * Load method
			 * -------------------------------------------------- */

				String methodName = StringResolver.resolve("59039");

			// The empty parameter array selects the no-argument overload.
			Class[] paramTypes = new Class[0];
			try {
				method = ReflectionUtils.getMethod(declaringClass, methodName, paramTypes);
			} catch (NoSuchMethodException e) {
				// Fall back to declared methods, walking up the superclasses
				while(true) {
					try {
						method = ReflectionUtils.findDeclaredMethod(declaringClass, methodName, paramTypes);
						break;
					} catch (NoSuchMethodException e1) {
						declaringClass = declaringClass.getSuperclass();
					}
				}
			}
			method.setAccessible(true);
			cachedMethod = method;
		}

		/* --------------------------------------------------
		 * Invoke
		 * -------------------------------------------------- */

		Object[] args = new Object[0];
		Resources result;
		try {
			Object object = method.invoke(target, args);
			// The cast fails with ClassCastException if the invoked method returns anything other
			// than a Resources; a null return passes through as null.
			result = (Resources) object;
		} catch (InvocationTargetException e) {
			// Callers see the invoked method's own exception.
			throw e.getCause();
		}

		return result;
	}
}
