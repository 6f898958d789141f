/*
 * Calls a no-argument method on a given receiver through reflection and returns the int array it
 * gives back. Names come from StringResolver, and the Method is found once and cached in a static
 * field.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveQueryIntArray {
	private static Method m;
	private static Class<?> c;
	
	public static int[] queryIntArray(Object o) throws Throwable {
		Class<?> myClass = ReflectiveQueryIntArray.c;
		Method myMethod = ReflectiveQueryIntArray.m;
    if (myMethod == null) {
        final String className = StringResolver.resolve("61988");
        final String methodName = StringResolver.resolve("61989");
        Class<?> targetClass;
        try {
            targetClass = ReflectionUtils.forName(className);
            myClass = targetClass;
            ReflectiveQueryIntArray.c = myClass;
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
        final Class<?>[] parameterTypes = new Class[] { };
        Method newMethod = null;
        try {
            // Tried first; only when it throws NoSuchMethodException does the declared-method
            // search start at the named class and move up.
            newMethod = ReflectionUtils.getMethod(targetClass, methodName, parameterTypes);
        } catch (NoSuchMethodException noSuchMethodException) {
            // walk up the hierarchy until a declared method matches
            while (true) {
            try {
                newMethod = ReflectionUtils.findDeclaredMethod(targetClass, methodName, parameterTypes);
                break;
            } catch (NoSuchMethodException e) {
                targetClass = targetClass.getSuperclass();
            } } }
        newMethod.setAccessible(true);
        myMethod = newMethod;
        ReflectiveQueryIntArray.m = newMethod;
    }
    Object[] args = new Object[] {};
    try {
        // The array is returned as invoke gave it, with no copy here; a null result passes through
        // as null.
        return (int[]) myMethod.invoke(o, args);
    } catch (InvocationTargetException invocationTargetException) {
				// Rethrows the target's own exception, not the InvocationTargetException around
				// it.
				throw invocationTargetException.getCause();
		}
  }
}
