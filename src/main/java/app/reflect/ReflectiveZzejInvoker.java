package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzej;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzejInvoker {

    private static Class _reflectClass;
    private static Method _reflectMethod;

    /**
     * Calls a no-argument method found by reflection. Both the method and its class are cached
     * after the first lookup, so only the first call resolves names.
     */
    public static zzej invokeZzej() throws Throwable {
        Class c = _reflectClass;
        Method method = _reflectMethod;

        if (method == null) {
            String className = StringResolver.resolve("53990");
            String methodName = StringResolver.resolve("53991");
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
                // Likely it is declared method, let's try that instead, walking up the superclasses.
                while (true) {
                    try {
                        method = ReflectionUtils.findDeclaredMethod(c, methodName, parameterTypes);
                        break;
                    } catch (NoSuchMethodException ex) {
                        // Climbing to the superclass reaches non-public methods declared higher
                        // up, which getMethod does not see.
                        c = c.getSuperclass();
                    }
                }
            }
            method.setAccessible(true);
            _reflectMethod = method;
        }

        try {
            // Reflection ignores the receiver for a static method. A result that is not a zzej
            // fails the cast with ClassCastException.
            return (zzej) method.invoke(c, new Object[0]);
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception. The throws Throwable clause lets checked ones
            // through unchanged.
            throw e.getCause();
        }
    }
}
