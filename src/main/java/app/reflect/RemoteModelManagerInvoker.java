/*
 * Invokes a one-parameter method on obj with obj2 as its argument and returns the result as a
 * RemoteModelDownloadManager; the class, method and parameter-type names come from StringResolver.
 * The method is resolved on the first call, made accessible and cached statically for later calls.
 * Failures pass out unchanged through sneakyThrow.
 */
package app.reflect;

import com.google.mlkit.common.sdkinternal.model.RemoteModelDownloadManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class RemoteModelManagerInvoker {
    private static Class cachedClass;
    private static Method cachedMethod;
    public static RemoteModelDownloadManager invokeDownloadManager(Object obj, Object obj2) {
        try {
            Class clazz = cachedClass;
            Method method = cachedMethod;
            if (method == null) {
                try {
                    clazz = ReflectionUtils.forName(StringResolver.resolve("66903"));
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Resolved only through findDeclaredMethod on the loaded class, with no getMethod
                // attempt and no superclass walk. The last argument is the parameter type, loaded
                // by name.
                method = ReflectionUtils.findDeclaredMethod(
                    clazz, StringResolver.resolve("66904"),
                    ReflectionUtils.forName(StringResolver.resolve("66905"))
                );
                method.setAccessible(true);
                cachedMethod = method;
            }
            // obj2 is the single argument; obj is the receiver passed to invoke below.
            Object[] args = new Object[]{obj2};
            try {
                return (RemoteModelDownloadManager) method.invoke(obj, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper so callers see the invoked method's own
                // exception.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // The original throwable propagates unchanged, checked or not, without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
