/*
 * Calls a method taking an int and an object on a given receiver through reflection. The first
 * call resolves the class name, method name and object parameter type through StringResolver,
 * finds the Method and caches it in static fields, so later calls go straight to invoke.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveInvokeIntObject {
	private static Method m;
	/**
	 * Keeps the class named by the resolved name, even if the method is found on a superclass.
	 */
	private static Class<?> c;
	
	public static void invokeWithIntAndObject(Object o, int arg1, Object arg2) throws Throwable {
		Class<?> myClass = ReflectiveInvokeIntObject.c;
		Method myMethod = ReflectiveInvokeIntObject.m;
    if (myMethod == null) {
        final String className = StringResolver.resolve("61915");
        final String methodName = StringResolver.resolve("61916");
        Class<?> targetClass;
        try {
            targetClass = ReflectionUtils.forName(className);
            myClass = targetClass;
            ReflectiveInvokeIntObject.c = myClass;
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
        // Integer.TYPE is primitive int, so only a parameter declared as int matches, not Integer.
        final Class<?>[] parameterTypes = new Class[] { Integer.TYPE, ReflectionUtils.<Object>forName(StringResolver.resolve("61917")) };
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
        // Needed so invoke can reach a method that is not public.
        newMethod.setAccessible(true);
        myMethod = newMethod;
        ReflectiveInvokeIntObject.m = newMethod;
    }
    Object[] args = new Object[] {arg1,arg2};
    try {
        myMethod.invoke(o, args);
    } catch (InvocationTargetException invocationTargetException) {
				// Unwraps the reflective wrapper so callers see the target method's own exception.
				throw invocationTargetException.getCause();
		}
  }
}
