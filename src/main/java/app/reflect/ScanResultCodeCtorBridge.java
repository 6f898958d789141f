/*
 * Builds a zzjr by reflectively calling a three-parameter constructor, the first parameter's type
 * and the class both named by StringResolver and the other two int. The first call loads the class
 * and parameter type, finds the declared constructor, makes it accessible and caches it. Later
 * calls only build the argument array and call newInstance. Every failure reaches the caller
 * unchanged through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzjr;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScanResultCodeCtorBridge {
    private static Class<?> cachedClass;
    private static Constructor<?> cachedConstructor;

    public static zzjr createScanResultCode(Object status, int count1, int count2) {
        try {
            Class<?> clazz = cachedClass;
            Constructor<?> ctor = cachedConstructor;
            Object result;

            // Constructors are not inherited, so the lookup uses getDeclaredConstructor on the
            // loaded class alone, with no walk up the hierarchy.
            if (ctor == null) {
                String cls = StringResolver.resolve("51659");

                try {
                    clazz = ReflectionUtils.forName(cls);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String p1 = StringResolver.resolve("51660");

                Class<?> t1 = ReflectionUtils.forName(p1);
                Class<?> t2 = int.class;
                Class<?> t3 = int.class;

                ctor = clazz.getDeclaredConstructor(t1, t2, t3);
                ctor.setAccessible(true);
                cachedConstructor = ctor;
            }

            // The ints are boxed here and unboxed by newInstance; for example
            // createScanResultCode(s, 3, 5) passes s, 3 and 5 in that order.
            Object[] args = new Object[] { status, count1, count2 };
            try {
                // An exception from the constructor body arrives wrapped in
                // InvocationTargetException and is unwrapped below.
                result = ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            return (zzjr) result;
        } catch (Throwable thrown) {
            // rethrow always throws; this outer throw only tells the compiler the path ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
