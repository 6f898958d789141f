/*
 * Calls a method, located by two names from StringResolver, that takes one int and returns an int,
 * on the given object, and hands back that int. The method is looked up only while the static
 * cache is null, made accessible, stored, and reused on every later call. Failures of any kind
 * reach the caller unchecked through rethrowUnchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntArgIntInvoker {
    public static int computeInt(Object target, int value) {
        try {
            Method method = targetMethod;

            if (method == null) {
                String targetClassName  = StringResolver.resolve("61978");
                String targetMethodName = StringResolver.resolve("61979");
                try {
                    targetClass = ReflectionUtils.forName(targetClassName);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] paramTypes = new Class[]{int.class};
                // The search covers only methods declared directly on the loaded class, with no
                // public lookup and no superclass walk. A miss throws NoSuchMethodException, which
                // the outer catch rethrows unchanged.
                method = ReflectionUtils.findDeclaredMethod(targetClass, targetMethodName, paramTypes);
                method.setAccessible(true);

                targetMethod = method;
            }

            // invoke unboxes this back to int, so computeInt(t, 4) passes 4.
            Object[] args = new Object[]{Integer.valueOf(value)};

            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // invoke boxes the int result; a return of 5 arrives as Integer 5 and leaves as 5.
            return ((Integer) result).intValue();
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T { throw (T) throwable; }


    private static Class targetClass;
    /**
     * This field is shared by all calls and stays null until the first lookup succeeds.
     */
    private static Method targetMethod;
}
