/*
 * Calls a two-parameter method, looked up by reflection on a class named through StringResolver,
 * and returns its result as zzr. The method name, the owning class and both parameter types are
 * resolved on the first call. The class and the Method are then kept in static fields. The method
 * is invoked with the class as receiver, and every failure is rethrown unchanged through
 * sneakyThrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PairResultCaller {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzr process(final Object obj, final Object other) {
        try {
            Class cachedClass = PairResultCaller.cachedClass;
            Method method = PairResultCaller.cachedMethod;
            if (method == null) {
                final String className = StringResolver.resolve("50633");
                final String methodName = StringResolver.resolve("50634");
                try {
                    cachedClass = ReflectionUtils.forName(className);
                    PairResultCaller.cachedClass = cachedClass;
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                // These forName calls sit outside the try above, so a ClassNotFoundException for a
                // parameter type is not turned into NoClassDefFoundError. It reaches the outer
                // catch and is rethrown as the checked exception itself.
                final Class[] parameterTypes = {ReflectionUtils.forName(StringResolver.resolve("50635")), ReflectionUtils.forName(StringResolver.resolve("50636"))};
                try {
                    method = ReflectionUtils.getMethod(cachedClass, methodName, parameterTypes);
                } catch (final NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the superclass chain.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cachedClass, methodName, parameterTypes);
                            break;
                        } catch (final NoSuchMethodException notDeclared) {
                            cachedClass = cachedClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                PairResultCaller.cachedMethod = method;
            }
            try {
                // Method.invoke ignores the receiver when the target is static. obj and other are
                // the two arguments, passed in parameter order.
                return (zzr) method.invoke(cachedClass, new Object[]{obj, other});
            } catch (final InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
