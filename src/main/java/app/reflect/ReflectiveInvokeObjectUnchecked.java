/*
 * Calls a one-argument method on a given receiver through reflection, caching the Method in a
 * static field after the first lookup, like the checked variants. Every Throwable from lookup or
 * invocation is caught and rethrown unchanged through a generic cast, so callers need not declare
 * it even when it is a checked exception.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveInvokeObjectUnchecked {
	private static Method m;
	private static Class<?> c;
	
	public static void invokeUnchecked(Object o, Object arg1) throws ClassNotFoundException, IllegalAccessException {
    try {
        Class<?> myClass = ReflectiveInvokeObjectUnchecked.c;
        Method myMethod = ReflectiveInvokeObjectUnchecked.m;
        if (myMethod == null) {
            final String className = StringResolver.resolve("40748");
            final String methodName = StringResolver.resolve("40749");
            Class<?> targetClass;
            try {
                targetClass = ReflectionUtils.forName(className);
                myClass = targetClass;
                ReflectiveInvokeObjectUnchecked.c = myClass;
            } catch (ClassNotFoundException classNotFoundException) {
                throw new NoClassDefFoundError(classNotFoundException.getMessage());
            }
            // Loaded outside the inner try, so a failure here reaches the outer catch as
            // ClassNotFoundException, not NoClassDefFoundError.
            final Class<?>[] parameterTypes = new Class[] { ReflectionUtils.<Object>forName(StringResolver.resolve("40750")) };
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
            ReflectiveInvokeObjectUnchecked.m = newMethod;
        }
        Object[] args = new Object[] {arg1};
        try {
            myMethod.invoke(o, args);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getCause();
        }
    } catch (Throwable throwable) {
        rethrowUnchecked(throwable);
    }
	}
	
	/**
	 * Never returns normally: throwAsUnchecked always throws, so the return null is unreachable at
	 * run time.
	 */
	private static RuntimeException rethrowUnchecked(Throwable e) {
		ReflectiveInvokeObjectUnchecked.<RuntimeException>throwAsUnchecked(e);
    return null;
  }
	
	/**
	 * E is inferred as RuntimeException by the caller, and the cast to E is erased at run time, so
	 * e is thrown as is, checked or not, without wrapping.
	 */
	private static <E extends Throwable> void throwAsUnchecked(Throwable e) throws E {
		throw (E) e;
  }
}
