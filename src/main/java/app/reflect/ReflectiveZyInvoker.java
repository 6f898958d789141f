package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZyInvoker {

    private static Class _reflectClass;
    private static Method _reflectMethod;

    /**
     * Calls a no-argument method found by reflection and returns its zzy result. The method and
     * its class are cached after the first lookup.
     */
    public static zzy invokeZy() {
        try {
            Class c = _reflectClass;
            Method method = _reflectMethod;

            if (method == null) {
                String className = StringResolver.resolve("54405");
                String methodName = StringResolver.resolve("54406");
                try {
                    c = ReflectionUtils.forName(className);
                    _reflectClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] parameterTypes = new Class[0];
                try {
                    // Public methods, inherited ones included, are tried first.
                    method = ReflectionUtils.getMethod(c, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                    // Look in declared methods, walking up the superclasses.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(c, methodName, parameterTypes);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Climbing to the superclass reaches non-public methods declared
                            // higher up, which getMethod does not see.
                            c = c.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                _reflectMethod = method;
            }

            try {
                // Reflection ignores the receiver for a static method. A result that is not a zzy
                // fails the cast.
                return (zzy) method.invoke(c, new Object[0]);
            } catch (InvocationTargetException e) {
                // Callers see the target's own exception, not the reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T)t;
    }
}
