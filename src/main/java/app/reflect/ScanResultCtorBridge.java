/*
 * Creates a zzjq through a constructor found by reflection that takes an object of a
 * StringResolver-named type followed by two ints. On first use the class and parameter type are
 * loaded, the declared constructor is found and made accessible, and it is cached in a static
 * field. After that each call only builds the arguments and calls newInstance. Any Throwable goes
 * to the caller unchanged through rethrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzjq;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScanResultCtorBridge {
    private static Class<?> cachedClass;
    private static Constructor<?> cachedConstructor;

    public static zzjq createScanResultWithCounts(Object status, int count1, int count2) {
        try {
            Class<?> clazz = cachedClass;
            Constructor<?> ctor = cachedConstructor;
            Object result;

            // cachedConstructor is set only once the lookup succeeds, so a failure makes the next
            // call try again.
            if (ctor == null) {
                String cls = StringResolver.resolve("51621");

                try {
                    clazz = ReflectionUtils.forName(cls);
                    cachedClass = clazz;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                String p1 = StringResolver.resolve("51622");

                Class<?> t1 = ReflectionUtils.forName(p1);
                Class<?> t2 = int.class;
                Class<?> t3 = int.class;

                // Only constructors declared on the loaded class itself are searched, and the
                // parameter types must match exactly: the resolved type, then int, int.
                ctor = clazz.getDeclaredConstructor(t1, t2, t3);
                ctor.setAccessible(true);
                cachedConstructor = ctor;
            }

            // count1 and count2 are boxed here and unboxed by newInstance, so a call with 2 and 7
            // passes status, 2, 7.
            Object[] args = new Object[] { status, count1, count2 };
            try {
                result = ctor.newInstance(args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            return (zzjq) result;
        } catch (Throwable thrown) {
            // rethrow throws before this throw can run; it only closes the path for the compiler.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
