/*
 * Obtains an MLTaskExecutor by calling, through reflection, a no-argument method whose class and
 * name are looked up through StringResolver. The lookup happens once: the class and the Method are
 * kept in static fields, and each later call only invokes the cached Method. Any failure, checked
 * or not, is rethrown unchanged through sneakyThrow, so getExecutor declares no exceptions.
 */
package app.reflect;

import com.google.mlkit.common.sdkinternal.MLTaskExecutor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ExecutorProvider3 {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static MLTaskExecutor getExecutor() {
        try {
            Class moduleProvider = ExecutorProvider3.cachedClass;
            Method moduleProviderMethod = ExecutorProvider3.cachedMethod;
            if (moduleProviderMethod == null) {
                final String className = StringResolver.resolve("50747");
                final String methodName = StringResolver.resolve("50748");
                try {
                    moduleProvider = ReflectionUtils.forName(className);
                    ExecutorProvider3.cachedClass = moduleProvider;
                } catch (final ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] emptyParameterTypes = new Class[0];
                try {
                    moduleProviderMethod = ReflectionUtils.getMethod(moduleProvider, methodName, emptyParameterTypes);
                } catch (final NoSuchMethodException ex) {
                    // Fall back to declared methods, walking up the superclass chain.
                    while (true) {
                        try {
                            moduleProviderMethod = ReflectionUtils.findDeclaredMethod(moduleProvider, methodName, emptyParameterTypes);
                            break;
                        } catch (final NoSuchMethodException notDeclared) {
                            moduleProvider = moduleProvider.getSuperclass();
                        }
                    }
                }
                moduleProviderMethod.setAccessible(true);
                ExecutorProvider3.cachedMethod = moduleProviderMethod;
            }
            try {
                // The Class object is passed as the receiver, which Method.invoke ignores when the
                // target is static. On later calls this receiver is the class loaded by name, not
                // a superclass reached during the walk.
                return (MLTaskExecutor)moduleProviderMethod.invoke(moduleProvider, new Object[0]);
            }
            catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so a checked
     * Throwable leaves without a throws clause. This method never returns, and the throw before
     * its call only satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
