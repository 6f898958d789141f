/*
 * Calls a one-argument method on a given receiver through reflection, passing a single object. On
 * the first call the class name, method name and parameter type come from StringResolver, and the
 * found Method is cached in a static field; once set it is reused and no lookup runs again.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveInvokeObject {
	/**
	 * A non-null value here is the only signal that lookup is done.
	 */
	private static Method m;
	private static Class<?> c;
	
	public static void invokeWithObject(Object o, Object arg1) throws Throwable {
		Class<?> myClass = ReflectiveInvokeObject.c;
		Method myMethod = ReflectiveInvokeObject.m;
    if (myMethod == null) {
        final String className = StringResolver.resolve("61949");
        final String methodName = StringResolver.resolve("61950");
        Class<?> targetClass;
        try {
            targetClass = ReflectionUtils.forName(className);
            myClass = targetClass;
            ReflectiveInvokeObject.c = myClass;
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
        // This class load sits outside the try, so its ClassNotFoundException goes to the caller
        // as is rather than as NoClassDefFoundError.
        final Class<?>[] parameterTypes = new Class[] { ReflectionUtils.<Object>forName(StringResolver.resolve("61951")) };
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
                // Moves only the local; c still holds the class the lookup began at.
                targetClass = targetClass.getSuperclass();
            } } }
        newMethod.setAccessible(true);
        myMethod = newMethod;
        ReflectiveInvokeObject.m = newMethod;
    }
    Object[] args = new Object[] {arg1};
    try {
        myMethod.invoke(o, args);
    } catch (InvocationTargetException invocationTargetException) {
				throw invocationTargetException.getCause();
		}
  }
}
