/*
 * Creates zzoj instances by reflection from an int and an object. The first create() call resolves
 * the class name and the object parameter's type name, finds the matching declared constructor,
 * makes it accessible and caches it for later calls.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzoj;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveLoaderOj {
    private static Class loadedClass;
    private static Constructor cachedConstructor;

    public static zzoj create(int i, Object obj) {
        try {
            Class previousClass = loadedClass;
            Constructor constructor = cachedConstructor;
            // Resolve the target class once and cache its constructor.
            if (constructor == null) {
                String className = StringResolver.resolve("52251");
                Class resolvedClass;
                try {
                    resolvedClass = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // A ClassNotFoundException from this parameter-type lookup is outside the inner
                // catch, so it is rethrown unchanged rather than as NoClassDefFoundError.
                constructor = resolvedClass.getDeclaredConstructor(new Class[]{Integer.TYPE, ReflectionUtils.forName(StringResolver.resolve("52252"))});
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            Object[] objArr = new Object[2];
            // Boxed for newInstance, which unboxes it for the int parameter; order follows the
            // Class array.
            objArr[0] = Integer.valueOf(i);
            objArr[1] = obj;
            Object instance;
            try {
                instance = constructor.newInstance(objArr);
            } catch (InvocationTargetException e) {
                // Hands on the constructor's own exception instead of the reflection wrapper.
                throw e.getCause();
            }
            return (zzoj) instance;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The erased cast lets a checked throwable leave undeclared; the return type only serves throw
     * rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
