/*
 * Calls a three-parameter void method by reflection: the given target is passed as its first
 * argument, followed by two ints. The Class object fills the receiver slot, which Method.invoke
 * ignores for a static method. The class name, method name and first parameter type come from
 * StringResolver keys, and the resolved method is cached in static fields. Invocation exceptions
 * are unwrapped. Every throwable, whatever the throws clause names, leaves through sneakyRethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class InvokerVoidObjectIntInt {

    private static Class cachedClass;
    private static Method cachedMethod;

    public static void invokeVoid(Object target, int arg0, int arg1)  throws ClassNotFoundException, IllegalAccessException {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                String className = StringResolver.resolve("61854");
                String methodName = StringResolver.resolve("61855");
                try {
                    clazz = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                cachedClass = clazz;
                // The first parameter type is loaded outside the class-load try. A
                // ClassNotFoundException here is rethrown unchanged rather than as
                // NoClassDefFoundError.
                Class[] paramTypes = new Class[] {
                        ReflectionUtils.forName(StringResolver.resolve("61856")),
                        int.class,
                        int.class
                };
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    // Fall back to declared methods, walking up the superclasses.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                        }
                        // The walk reassigns clazz itself. On the first call, the receiver passed
                        // below is the class where the method was found; on later calls it is the
                        // cached loaded class.
                        clazz = clazz.getSuperclass();
                    }
                }
                method.setAccessible(true);
                cachedMethod = method;
            }
            // target is an ordinary argument here, not the receiver. The two ints are boxed and
            // unboxed by Method.invoke.
            Object[] args = new Object[] {
                    target,    arg0,    arg1
            };
            try {
                method.invoke(clazz, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
         // The unchecked cast to T rethrows any throwable undeclared.
         throw (T) thrown;
    }
}
