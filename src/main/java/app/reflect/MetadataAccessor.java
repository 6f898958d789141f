/*
 * Calls a one-parameter method by reflection with the given instance as its argument, and returns
 * the result as zzpn. Names for the class, the method and its parameter type come from
 * StringResolver keys. The lookup tries getMethod first, then declared methods up the superclass
 * chain, and the match is cached statically. All throwables leave through sneakyThrow unchanged.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzpn;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MetadataAccessor {

    private static Class cachedClass;

    private static Method cachedMethod;

    public static zzpn getMetadata(Object instance) {
        try {
            Class localClass = cachedClass;
            Method localMethod = cachedMethod;

            if (localMethod == null) {
                String className = StringResolver.resolve("67977");

                String methodName = StringResolver.resolve("67978");

                try {
                    localClass = ReflectionUtils.forName(className);
                    // Holds the class named by the key, not the ancestor where the method may be
                    // found.
                    cachedClass = localClass;
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // One parameter type, loaded by name; a missing one surfaces as
                // ClassNotFoundException.
                Class[] params = new Class[] { ReflectionUtils.forName(StringResolver.resolve("67979")) };

                try {
                    // Public methods, including inherited ones, are found here without walking the
                    // hierarchy.
                    localMethod = ReflectionUtils.getMethod(localClass, methodName, params);
                } catch (NoSuchMethodException e) {
                    // Walk up the class hierarchy looking for a declared match
                    while (true) {
                        try {
                            localMethod = ReflectionUtils.findDeclaredMethod(localClass, methodName, params);
                            break;
                        } catch (NoSuchMethodException ex) {
                            // Continues the search on the parent class after a miss.
                            localClass = localClass.getSuperclass();
                        }
                    }

                }
                // Lets a non-public method be called.
                localMethod.setAccessible(true);
                cachedMethod = localMethod;

            }

            Object result = null;
            try {
                // instance is the method's argument, not its receiver. The Class object fills the
                // receiver slot, which a static target ignores.
                result = localMethod.invoke(localClass, instance);
            } catch (InvocationTargetException e) {
                // Callers see the target's own exception.
                throw e.getCause();
            }

            // A result of another type raises ClassCastException; null passes.
            return (zzpn) result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Unchecked, erased cast that rethrows t as is.
        throw (T) throwable;
    }
}
