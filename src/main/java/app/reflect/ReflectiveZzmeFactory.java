/*
 * Builds a zzme with the no-argument constructor of a class loaded by resolved name; the
 * Constructor is looked up once and reused from cachedConstructor.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzme;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzmeFactory {

	private static Class cachedClass;
	private static Constructor cachedConstructor;

	public static zzme createZzme() {
		try {
			Class clazz = cachedClass;
			Constructor constructor = cachedConstructor;
			if (constructor == null) {
				String className = StringResolver.resolve("51732");
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				// Accepts a constructor of any visibility, and setAccessible then allows calling a
				// non-public one; a missing no-argument constructor raises NoSuchMethodException,
				// rethrown unchecked.
				constructor = clazz.getDeclaredConstructor();
				constructor.setAccessible(true);
				cachedConstructor = constructor;
			}
			Object[] args = new Object[0];
			Object result;
			try {
				result = constructor.newInstance(args);
			} catch (InvocationTargetException e) {
				// The constructor's own exception is rethrown instead of the reflective wrapper,
				// then passed on unchecked below.
				throw e.getCause();
			}
			return (zzme) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// 不声明地重新抛出受检异常
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
