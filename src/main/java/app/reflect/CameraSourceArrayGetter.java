/*
 * Fetches a CameraSource array from a no-argument method found by reflection, with the class and
 * method names from StringResolver. The class and Method are resolved once, made accessible and
 * kept in static fields for reuse. The Class object, not an instance, is passed as the receiver,
 * so the call only works when the resolved method is static. Failures reach the caller unchanged
 * through rethrowUnchecked, although the signature declares no checked exceptions.
 */
package app.reflect;

import com.capacitorjs.plugins.camera.CameraSource;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CameraSourceArrayGetter {
    private static Class cachedClass;
    private static Method cachedMethod;

    public static CameraSource[] getCameraSources() {
        try {
            Class clazz = CameraSourceArrayGetter.cachedClass;
            Method method = CameraSourceArrayGetter.cachedMethod;
            if (method == null) {
                final String stringResolve = StringResolver.resolve("70052");
                final String stringResolve2 = StringResolver.resolve("70053");
                try {
                    clazz = ReflectionUtils.forName(stringResolve);
                    // Cached before the method search; if the search fails this stays set while
                    // cachedMethod stays null, so the next call repeats the whole lookup.
                    CameraSourceArrayGetter.cachedClass = clazz;
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] parameterTypes = new Class[0];
                try {
                    method = ReflectionUtils.getMethod(clazz, stringResolve2, parameterTypes);
                }
                catch (final NoSuchMethodException originalException) {
                    // If the public lookup fails, tries the declared-method search on this class
                    // and then on each superclass in turn until a match is found.
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, stringResolve2, parameterTypes);
                        }
                        catch (NoSuchMethodException t) {
                            clazz = clazz.getSuperclass();
                            continue;
                        }
                        break;
                    }
                }
                // Grants access so that a non-public method returned by the declared-method search
                // does not fail at invoke with IllegalAccessException.
                method.setAccessible(true);
                CameraSourceArrayGetter.cachedMethod = method;
            }
            try {
                // Method.invoke ignores its receiver for a static method, so passing clazz is
                // harmless; on the first call clazz may be a superclass reached by the walk above.
                return (CameraSource[])method.invoke(clazz, new Object[0]);
            }
            catch (InvocationTargetException ex2) {
                // Unwraps the reflective wrapper so the caller sees the exception the target
                // method threw.
                throw ex2.getCause();
            }
        }
        catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased generic cast lets any Throwable, including a checked one, be thrown from a
        // method that declares none.
        throw (T) thrown;
    }
}
