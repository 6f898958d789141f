/*
 * Invokes a method taking an object and a boolean and returning int, on the given receiver. The
 * class name, the method name and the object parameter's type name all come from StringResolver on
 * the first call. The resolved Method is cached statically and reused. Argument boxing and result
 * unboxing happen here, and any throwable is rethrown unchecked.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntObjectBoolCall {
    private static Class targetClass;
    private static Method targetMethod;

    public static int invokeForIntWithObjectBool(Object obj, Object objArg, boolean boolArg) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String className = StringResolver.resolve("68000");
                String methodName = StringResolver.resolve("68001");
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class searchClass = cls;
                String argTypeName = StringResolver.resolve("68002");
                Class[] argTypes = new Class[2];
                // A missing parameter class throws ClassNotFoundException here; it is not
                // converted to NoClassDefFoundError but still leaves through rethrow.
                argTypes[0] = ReflectionUtils.forName(argTypeName);
                // The second parameter must be primitive boolean, and the order object then
                // boolean must match the target's signature.
                argTypes[1] = Boolean.TYPE; /* boolean */
                Class[] parameterTypes = argTypes;
                try {
                    method = ReflectionUtils.getMethod(searchClass, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the superclass chain
                    for (; ; ) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(searchClass, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            searchClass = searchClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                targetMethod = method;
            }
            // boolArg is autoboxed; invoke unboxes it again for the primitive parameter.
            Object[] args = new Object[]{objArg, boolArg};
            try {
                // The Integer result is unboxed; a null return would raise NullPointerException.
                return ((Integer) method.invoke(obj, args)).intValue();
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
