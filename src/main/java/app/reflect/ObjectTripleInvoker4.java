package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectTripleInvoker4 {

    private static Class _reflectClass;
    private static Method _reflectMethod;

    /**
     * Calls a three-argument method found by reflection and caches it after the first lookup.
     * Exceptions from the lookup or from the target leave unchanged, checked ones included.
     */
    public static Object invoke(Object arg1, Object arg2, Object arg3) {
        try {
            Class c = _reflectClass;
            Method method = _reflectMethod;

            if (method == null) {
                String className = StringResolver.resolve("54072");
                String methodName = StringResolver.resolve("54073");
                try {
                    c = ReflectionUtils.forName(className);
                    _reflectClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Each parameter type is resolved by name and must match the declaration exactly.
                // A missing type throws ClassNotFoundException, which is passed on as is rather
                // than turned into NoClassDefFoundError.
                Class[] parameterTypes = {
                        ReflectionUtils.forName(StringResolver.resolve("54074")),
                        ReflectionUtils.forName(StringResolver.resolve("54075")),
                        ReflectionUtils.forName(StringResolver.resolve("54076"))
                };
                try {
                    method = ReflectionUtils.getMethod(c, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Likely it is declared method, let's try that instead, walking up the superclasses.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(c, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Climbing to the superclass reaches non-public methods declared
                            // higher up.
                            c = c.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                _reflectMethod = method;
            }

            try {
                // Arguments are passed in declaration order. The receiver is ignored for a static
                // method.
                return method.invoke(c, new Object[] {arg1, arg2, arg3});
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            // Lets checked exceptions leave without a throws clause.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T)t;
    }
}
