/*
 * Creates a zzm through the no-argument constructor of a class loaded by a resolved name, keeping
 * the Constructor in cachedConstructor so only the first call performs the lookup.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzm;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzmFactory2 {

	private static Class cachedClass;
	private static Constructor cachedConstructor;

	public static zzm createInstance() {
		try {
			Class clazz = cachedClass;
			Constructor constructor = cachedConstructor;
			if (constructor == null) {
				String className = StringResolver.resolve("51507");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				// Finds the no-argument constructor whatever its visibility; if none exists,
				// NoSuchMethodException is rethrown unchecked through the outer catch.
				constructor = clazz.getDeclaredConstructor();
				constructor.setAccessible(true);
				cachedConstructor = constructor;
			}
			Object[] args = new Object[0];
			Object result;
			try {
				result = constructor.newInstance(args);
			} catch (InvocationTargetException e) {
				// Exceptions thrown by the constructor body are unwrapped from the reflective
				// wrapper.
				throw e.getCause();
			}
			return (zzm) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
