/*
 * Calls a no-argument method on a given receiver through reflection and returns its boolean
 * result, caching the Method after the first lookup. Any Throwable is rethrown unchanged without
 * needing a throws clause, using the same generic-cast trick as the other unchecked helpers.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveQueryBooleanUnchecked {
	private static Method m;
	private static Class<?> c;
	
	public static boolean queryBooleanUnchecked(Object o) {
    try {
        Class <?> myClass = ReflectiveQueryBooleanUnchecked.c;
        Method myMethod = ReflectiveQueryBooleanUnchecked.m;
        if (myMethod == null) {
            final String className = StringResolver.resolve("62250");
            final String methodName = StringResolver.resolve("62251");
            Class<?> targetClass;
            try {
                // Assigns c and the local in one expression; c is set before the method lookup, so
                // it stays set even if that lookup fails.
                targetClass = ReflectiveQueryBooleanUnchecked.c = ReflectionUtils.<Object>forName(className);
            } catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            Method newMethod = ReflectionUtils.findDeclaredMethod(targetClass, methodName);
            newMethod.setAccessible(true);
            myMethod = newMethod;
            ReflectiveQueryBooleanUnchecked.m = newMethod;
        }
        Object[] args = new Object[] {};
        try {
            return (Boolean) myMethod.invoke(o, args);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getCause();
        }
    } catch (Throwable throwable) {
        rethrowUnchecked(throwable);
    }
	// Required only so the method compiles: the compiler cannot tell that rethrowUnchecked never
	// returns.
	return false; // never reached
	}
	
	private static RuntimeException rethrowUnchecked(Throwable e) {
		ReflectiveQueryBooleanUnchecked.<RuntimeException>throwAsUnchecked(e);
    return null;
  }
	
	private static <E extends Throwable> void throwAsUnchecked(Throwable e) throws E {
		// The erased cast lets a checked exception leave without being declared.
		throw (E) e;
  }
}
