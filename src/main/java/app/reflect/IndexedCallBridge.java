/*
 * Calls a four-parameter method with signature (object, object, int, object), passing the given
 * target as the first argument rather than as the receiver. On the first call the class, the
 * method name and the three object parameter types are resolved by name. The Method is searched
 * among public methods and then declared methods up the superclass chain, made accessible and
 * cached in static fields. Because the receiver is the Class object, the call relies on the method
 * being static.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IndexedCallBridge {

    private static Class targetClass;
    private static Method targetMethod;

    public static void dispatchIndexed(Object target, Object a, int i, Object b) {
        try {
            Class cls = targetClass;
            Method method = targetMethod;
            if (method == null) {
                String strA = StringResolver.resolve("63425");
                String strB = StringResolver.resolve("63426");
                try {
                    cls = targetClass = ReflectionUtils.forName(strA);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // The array order must match the declared parameter order exactly, since getMethod
                // and getDeclaredMethod match on the full list.
                Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("63427")),
                        ReflectionUtils.forName(StringResolver.resolve("63428")), int.class,
                        ReflectionUtils.forName(StringResolver.resolve("63429"))};
                try {
                    method = ReflectionUtils.getMethod(cls, strB, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the class hierarchy
                    while (true) {
                        try {
                            method = ReflectionUtils.getDeclaredMethod(cls, strB, parameterTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            cls = cls.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                targetMethod = method;
            }
            try {
                // The int is boxed so that invoke can unbox it into the int parameter.
                method.invoke(cls, new Object[]{target, a, Integer.valueOf(i), b});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
