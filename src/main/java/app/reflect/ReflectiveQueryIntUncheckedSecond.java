/*
 * Calls a no-argument method on a given receiver through reflection and returns its int result,
 * with the class and method names coming from StringResolver. The Method is cached in a static
 * field after the first successful lookup. Checked and unchecked failures alike are caught at the
 * top and rethrown unchanged, so callers get the original exception without declaring it.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveQueryIntUncheckedSecond {
	private static Method m;
	private static Class<?> c;
	
	public static int queryIntUncheckedSecond(Object o) {
    try {
        Class <?> myClass = ReflectiveQueryIntUncheckedSecond.c;
        Method myMethod = ReflectiveQueryIntUncheckedSecond.m;
        if (myMethod == null) {
            final String className = StringResolver.resolve("62322");
            final String methodName = StringResolver.resolve("62323");
            Class<?> targetClass;
            try {
                targetClass = ReflectionUtils.forName(className);
                myClass = targetClass;
                // c is set before the method lookup; if that lookup fails, m stays null and the
                // next call repeats everything.
                ReflectiveQueryIntUncheckedSecond.c = myClass;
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
            ReflectiveQueryIntUncheckedSecond.m = newMethod;
        }
        Object[] args = new Object[] {};
        try {
            // A null result throws NullPointerException while unboxing.
            return (Integer) myMethod.invoke(o, args);
        } catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getCause();
        }
    } catch (Throwable throwable) {
        rethrowUnchecked(throwable);
    }
	return 0; // never reached
	}
	
	/**
	 * Never completes normally; its return null only satisfies the declared type.
	 */
	private static RuntimeException rethrowUnchecked(Throwable e) {
		ReflectiveQueryIntUncheckedSecond.<RuntimeException>throwAsUnchecked(e);
    return null;
  }
	
	/**
	 * With E fixed to RuntimeException, the erased cast throws e unwrapped whatever its real type.
	 */
	private static <E extends Throwable> void throwAsUnchecked(Throwable e) throws E {
		throw (E) e;
  }
}
