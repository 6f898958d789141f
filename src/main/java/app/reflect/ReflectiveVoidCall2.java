/*
 * Invokes a void method taking an object, a long and a boolean on the given receiver. On the first
 * call the class, the method name and the object parameter type come from StringResolver. The
 * Method is looked up once with ReflectionUtils.findDeclaredMethod and cached after access is
 * enabled.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidCall2 {
    private static Class targetClass;
    private static Method targetMethod;

    public static void invokeVoidWithLongBool(Object obj, Object objArg, long longArg, boolean boolArg) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String className = StringResolver.resolve("67650");
                String methodName = StringResolver.resolve("67651");
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                String argTypeName = StringResolver.resolve("67652");
                // Only the declared-method lookup is used, with no getMethod attempt or superclass
                // walk; its failures propagate through rethrow.
                method = ReflectionUtils.findDeclaredMethod(cls, methodName, ReflectionUtils.forName(argTypeName), Long.TYPE, Boolean.TYPE);
                method.setAccessible(true);
                targetMethod = method;
            }
            // Boxes longArg and boolArg; the order must match object, long, boolean.
            Object[] args = new Object[]{objArg, longArg, boolArg};
            try {
                method.invoke(obj, args);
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
