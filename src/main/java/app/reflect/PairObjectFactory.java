/*
 * Creates zzsk from two objects by reflection. The first call resolves and loads the target class
 * and the two parameter classes from StringResolver names. It then finds the two-argument
 * constructor and caches it, so later calls only invoke it.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsk;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PairObjectFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Lookup and constructor failures are rethrown unchanged, checked ones included.
   */
  public static zzsk create(Object first, Object second) {
    try {
      return createOrThrow(first, second);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zzsk createOrThrow(Object first, Object second) throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("54226");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // A missing target class turns into NoClassDefFoundError. A missing parameter class
        // escapes later as ClassNotFoundException.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      // Both parameter types are loaded by name, in declaration order, and must match the
      // constructor exactly.
      con = cls.getDeclaredConstructor(
          ReflectionUtils.forName(StringResolver.resolve("54227"))
          , ReflectionUtils.forName(StringResolver.resolve("54228"))
      );
      con.setAccessible(true);
      cachedConstructor = con;
    }

    try {
      // Each argument must be null or an instance of its resolved parameter type, in the same
      // order, or newInstance rejects the call.
      return (zzsk) con.newInstance(
          first
          , second
      );
    } catch (InvocationTargetException ite) {
      // Rethrows what the constructor itself threw instead of the reflective wrapper.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
