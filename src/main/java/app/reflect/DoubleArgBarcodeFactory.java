/*
 * Constructs zzsg from two doubles by reflection. On the first call it resolves the class through
 * a StringResolver name and finds its constructor taking two primitive doubles. That constructor
 * is cached and reused for every later call.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsg;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class DoubleArgBarcodeFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Failures, checked or not, pass to the caller unchanged, though none are declared.
   */
  public static zzsg create(double first, double second) {
    try {
      return createOrThrow(first, second);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zzsg createOrThrow(double first, double second) throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("54018");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // A missing class becomes NoClassDefFoundError, keeping the message.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      // Only a constructor with exactly the parameters (double, double), in that order, matches.
      // The boxed arguments given to newInstance are unboxed to fit it.
      con = cls.getDeclaredConstructor(
          double.class
          , double.class
      );
      con.setAccessible(true);
      // Cached only after a successful lookup, so failures are retried on the next call.
      cachedConstructor = con;
    }

    try {
      return (zzsg) con.newInstance(
          first
          , second
      );
    } catch (InvocationTargetException ite) {
      // The constructor's own exception is rethrown in place of its reflective wrapper.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
