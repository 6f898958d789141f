/*
 * Creates zzog instances by reflection from an int and three objects. The first create() call
 * resolves the class name and the three object parameter-type names, finds the matching declared
 * constructor, makes it accessible and caches it; later calls only pack the arguments.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveLoaderOg {
    private static Class loadedClass;
    private static Constructor cachedConstructor;

    public static zzog create(int i, Object obj, Object obj2, Object obj3) {
        try {
            Class previousClass = loadedClass;
            Constructor constructor = cachedConstructor;
            // Resolve the target class once and cache its constructor.
            if (constructor == null) {
                String className = StringResolver.resolve("52176");
                Class resolvedClass;
                try {
                    resolvedClass = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                // Only the target-class lookup becomes NoClassDefFoundError; a
                // ClassNotFoundException from these three parameter-type lookups reaches the outer
                // catch and is rethrown as is. Integer.TYPE matches a primitive int parameter.
                constructor = resolvedClass.getDeclaredConstructor(new Class[]{Integer.TYPE, ReflectionUtils.forName(StringResolver.resolve("52177")), ReflectionUtils.forName(StringResolver.resolve("52178")), ReflectionUtils.forName(StringResolver.resolve("52179"))});
                constructor.setAccessible(true);
                cachedConstructor = constructor;
            }
            Object[] objArr = new Object[4];
            // Boxed here and unboxed by newInstance; element order must follow the Class array
            // above.
            objArr[0] = Integer.valueOf(i);
            objArr[1] = obj;
            objArr[2] = obj2;
            objArr[3] = obj3;
            Object instance;
            try {
                instance = constructor.newInstance(objArr);
            } catch (InvocationTargetException e) {
                // Hands on the constructor's own exception instead of the reflection wrapper.
                throw e.getCause();
            }
            return (zzog) instance;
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
