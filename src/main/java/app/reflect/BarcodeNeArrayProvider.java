/*
 * Fetches a zzne array by invoking a no-argument method found by reflection. The class and method
 * names are resolved from StringResolver keys on the first call, and the accessible Method is then
 * cached in static fields. Any Throwable, checked or not, leaves fetch unchanged through
 * sneakyThrow, so fetch declares no exceptions.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzne;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeNeArrayProvider
{
    private static Class targetClass;

    /**
     * Cached Method; null means the lookup must run, and no other field is checked.
     */
    private static Method method;

    public static zzne[] fetch() {
        try {
            Class clazz = targetClass;
            Method m = method;

            if (m == null)
            {

                String className = StringResolver.resolve("53285");
                String methodName = StringResolver.resolve("53286");
                try {
                    clazz = targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    // A missing class becomes NoClassDefFoundError and is then passed on by the
                    // catch-all below.
                    throw new NoClassDefFoundError(e.getMessage());
                }

                // An empty parameter list selects the overload that takes no arguments.
                Class[] parameterTypes = new Class[0];
                try {
                    // Tries public and inherited methods first; on failure, the loop checks
                    // declared methods of any access in each class, moving up through
                    // superclasses.
                    m = ReflectionUtils.getMethod(clazz, methodName, parameterTypes);
                } catch (NoSuchMethodException e) {
                  do
                  {
                      try {
                          m = ReflectionUtils.findDeclaredMethod(clazz, methodName, parameterTypes);
                          break;
                      } catch (NoSuchMethodException noSuchMethodException) {
                          // No match in this class, so move to its superclass; clazz ends at the
                          // declaring class.
                          clazz = clazz.getSuperclass();
                      }
                  } while (true);
                }
                // Allows invoking a non-public method found by the fallback search.
                m.setAccessible(true);
                method = m;
            }
            // The receiver is ignored by Method.invoke when the target method is static.
            Object thrower = clazz;
            Object[] parameters = new Object[0];
            Object result = null;
            try {
                result = m.invoke(thrower, parameters);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // Restores the target's original exception from the reflection wrapper.
                throw cause;
            }

            // A null return stays null; an array of a different type fails the cast.
            return (zzne[]) result;
        } catch (Throwable t) {
            // Catches every Throwable from the lookup or the call and rethrows it unchanged.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure this cast does nothing at run time, so a checked exception is thrown
        // as it is.
        throw (T) thrown;
    }
}
