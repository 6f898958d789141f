package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveZzsIntInvoker {

    private static Class _reflectClass;
    private static Method _reflectMethod;

    /**
     * Calls a one-int method found by reflection and returns its zzs result. The method is cached
     * after the first lookup.
     */
    public static zzs invokeWithIntArg(int arg) {
        try {
            Class c = _reflectClass;
            Method method = _reflectMethod;

            if (method == null) {
                String className = StringResolver.resolve("54105");
                String methodName = StringResolver.resolve("54106");
                try {
                    c = ReflectionUtils.forName(className);
                    _reflectClass = c;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // Must be the primitive int.class, because Integer.class would not match an int
                // parameter.
                Class[] parameterTypes = {int.class};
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
                // arg is boxed into the array and invoke unboxes it for the int parameter. The
                // receiver is ignored for a static method.
                return (zzs) method.invoke(c, new Object[] {arg});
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
