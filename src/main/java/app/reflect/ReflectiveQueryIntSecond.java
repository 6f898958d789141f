/*
 * Reads an int from a given receiver through a reflective call to a no-argument method; the class
 * and method names are resolved by StringResolver on the first call only. The found Method is
 * stored in a static field, and its presence is what lets later calls skip the lookup.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveQueryIntSecond {
	private static Method m;
	private static Class<?> c;
	
	public static int queryIntSecond(Object o) throws Throwable {
		Class<?> myClass = ReflectiveQueryIntSecond.c;
		Method myMethod = ReflectiveQueryIntSecond.m;
    if (myMethod == null) {
        final String className = StringResolver.resolve("62105");
        final String methodName = StringResolver.resolve("62106");
        Class<?> targetClass;
        try {
            targetClass = ReflectionUtils.forName(className);
            myClass = targetClass;
            // c is written before the method is found, so c alone does not show that lookup
            // finished.
            ReflectiveQueryIntSecond.c = myClass;
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
        final Class<?>[] parameterTypes = new Class[] { };
        Method newMethod = null;
        try {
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
        ReflectiveQueryIntSecond.m = newMethod;
    }
    Object[] args = new Object[] {};
    try {
        // Unboxes the Integer from invoke; a null result throws NullPointerException.
        return (Integer) myMethod.invoke(o, args);
    } catch (InvocationTargetException invocationTargetException) {
				// Rethrows the cause so the target's exception type is kept.
				throw invocationTargetException.getCause();
		}
  }
}
