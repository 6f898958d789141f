/*
 * Creates zztc objects by reflection. It loads a class named through StringResolver and caches its
 * no-argument constructor in a static field on the first call; each later call just invokes the
 * cached constructor.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zztc;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeFormatFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Lookup and constructor failures pass through unchanged, including checked ones this signature
   * does not declare.
   */
  public static zztc create() {
    try {
      return createOrThrow();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zztc createOrThrow() throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("53761");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // Class loading failures are reported as NoClassDefFoundError, keeping the message.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      con = cls.getDeclaredConstructor();
      con.setAccessible(true);
      // Set only after every lookup step has succeeded, so a failure leaves nothing half cached.
      cachedConstructor = con;
    }

    try {
      // If the loaded class is not a zztc, this cast throws ClassCastException.
      return (zztc) con.newInstance();
    } catch (InvocationTargetException ite) {
      // Unwraps the reflective wrapper, so callers see what the constructor itself threw.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
