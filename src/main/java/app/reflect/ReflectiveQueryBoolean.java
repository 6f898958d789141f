/*
 * Calls a no-argument method on a given receiver through reflection and returns its result as a
 * boolean. The Method is looked up once, through findDeclaredMethod on the resolved class only,
 * and cached in a static field.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveQueryBoolean {
	private static Method m;
	private static Class<?> c;
	
	public static boolean queryBoolean(Object o) throws Throwable {
		Class<?> myClass = ReflectiveQueryBoolean.c;
		Method myMethod = ReflectiveQueryBoolean.m;
    if (myMethod == null) {
        final String className = StringResolver.resolve("62213");
        final String methodName = StringResolver.resolve("62214");
        Class<?> targetClass;
        try {
            targetClass = ReflectiveQueryBoolean.c = ReflectionUtils.<Object>forName(className);
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
        // No getMethod attempt and no superclass walk here, unlike the int queries.
        Method newMethod = ReflectionUtils.findDeclaredMethod(targetClass, methodName);
        newMethod.setAccessible(true);
        myMethod = newMethod;
        ReflectiveQueryBoolean.m = newMethod;
    }
    Object[] args = new Object[] {};
    try {
        // The cast fails if the target returns a non-Boolean; a null result throws
        // NullPointerException on unboxing.
        return (Boolean) myMethod.invoke(o, args);
    } catch (InvocationTargetException invocationTargetException) {
				throw invocationTargetException.getCause();
		}
  }
}
