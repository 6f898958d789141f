/*
 * Invokes a method taking a long and an object and returning String on the given receiver.
 * StringResolver supplies the class name, the method name and the object parameter's type name.
 * The first call resolves them, enables access and caches the Method statically. Later calls box
 * the long, pass both arguments in order and invoke. All throwables leave unwrapped.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveStringLongObjectCall {
    private static Class targetClass;
    private static Method targetMethod;

    public static String invokeForStringWithLongObject(Object obj, long longArg, Object objArg) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String className = StringResolver.resolve("67810");
                String methodName = StringResolver.resolve("67811");
                try {
                    cls = ReflectionUtils.forName(className);
                    targetClass = cls;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                Class searchClass = cls;
                Class[] argTypes = new Class[2];
                argTypes[0] = Long.TYPE; /* long */
                // The object parameter's class is loaded by name here; a ClassNotFoundException
                // from this step is not converted to NoClassDefFoundError.
                String argTypeName = StringResolver.resolve("67812");
                argTypes[1] = ReflectionUtils.forName(argTypeName);
                // The parameter order is long then object, and it must match the target exactly.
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
            // longArg is autoboxed; objArg is passed as is and must be null or an instance of the
            // loaded type, or invoke throws IllegalArgumentException.
            Object[] args = new Object[]{longArg, objArg};
            try {
                return (String) method.invoke(obj, args);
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
