/*
 * Makes zzsj from two objects by reflection. On the first call it resolves the target class and
 * two parameter classes from StringResolver names and loads them. It then finds the matching
 * constructor and caches it statically for reuse.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsj;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TwoObjectFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Failures of any kind pass to the caller unchanged, checked ones included.
   */
  public static zzsj create(Object first, Object second) {
    try {
      return createOrThrow(first, second);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zzsj createOrThrow(Object first, Object second) throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("54193");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // A missing target class becomes NoClassDefFoundError. A missing parameter class escapes
        // as ClassNotFoundException.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      // Both parameter types are loaded by name, and the constructor must declare exactly them in
      // this order.
      con = cls.getDeclaredConstructor(
          ReflectionUtils.forName(StringResolver.resolve("54194"))
          , ReflectionUtils.forName(StringResolver.resolve("54195"))
      );
      con.setAccessible(true);
      // Assigned only after every lookup step succeeds, so a failure is retried on the next call.
      cachedConstructor = con;
    }

    try {
      // Each argument must be null or an instance of the matching resolved type, or newInstance
      // throws IllegalArgumentException.
      return (zzsj) con.newInstance(
          first
          , second
      );
    } catch (InvocationTargetException ite) {
      // Unwraps so callers see the constructor's own exception.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
