/*
 * Constructs zzsf from an int and three objects by reflection. The first call resolves the target
 * class and three parameter classes through StringResolver and loads them. It then caches the
 * matching four-argument constructor, so later calls skip those four extra lookups.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsf;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class QuadArgBarcodeFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Any Throwable from lookup or construction reaches the caller as it is, though none is
   * declared.
   */
  public static zzsf create(int value, Object first, Object second, Object third) {
    try {
      return createOrThrow(value, first, second, third);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zzsf createOrThrow(int value, Object first, Object second, Object third) throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("53980");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // Only a missing target class becomes NoClassDefFoundError. A missing parameter class
        // escapes as ClassNotFoundException.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      // The order is int first, then the three loaded types, and the constructor must declare
      // exactly these parameters.
      con = cls.getDeclaredConstructor(
          int.class
          , ReflectionUtils.forName(StringResolver.resolve("53981"))
          , ReflectionUtils.forName(StringResolver.resolve("53982"))
          , ReflectionUtils.forName(StringResolver.resolve("53983"))
      );
      con.setAccessible(true);
      // Stored only after all four type lookups and setAccessible succeed, so a partial failure is
      // retried from the start next call.
      cachedConstructor = con;
    }

    try {
      // The int is unboxed for the first parameter. Each object must be null or an instance of its
      // resolved type, or IllegalArgumentException is thrown.
      return (zzsf) con.newInstance(
          value
          , first
          , second
          , third
      );
    } catch (InvocationTargetException ite) {
      // The caller sees the constructor's own exception.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
