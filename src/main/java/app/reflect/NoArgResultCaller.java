/*
 * Produces a zzny by calling a no-argument method on a class whose name StringResolver supplies;
 * the method name is taken the same way. The class and the Method are resolved lazily and stored
 * in static fields, and once cachedMethod is set, calls go straight to invoke. Every failure is
 * rethrown as it is through sneakyThrow, so create declares no checked exceptions.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzny;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class NoArgResultCaller {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static zzny create() {
        try {
            Class cachedClass = NoArgResultCaller.cachedClass;
            Method method = NoArgResultCaller.cachedMethod;
            if (method == null) {
                final String className = StringResolver.resolve("50711");
                final String methodName = StringResolver.resolve("50712");
                try {
                    cachedClass = ReflectionUtils.forName(className);
                    NoArgResultCaller.cachedClass = cachedClass;
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(cachedClass, methodName, parameterTypes);
                } catch (final NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the superclass chain.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(cachedClass, methodName, parameterTypes);
                            break;
                        } catch (final NoSuchMethodException notDeclared) {
                            // If the method is declared two classes up, findDeclaredMethod runs
                            // three times: on the loaded class, on its parent, then on the
                            // grandparent.
                            cachedClass = cachedClass.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                NoArgResultCaller.cachedMethod = method;
            }
            try {
                // cachedClass is the receiver, which Method.invoke ignores for a static target. An
                // InvocationTargetException is unwrapped so callers see the method's own
                // exception.
                return (zzny) method.invoke(cachedClass, new Object[0]);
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
