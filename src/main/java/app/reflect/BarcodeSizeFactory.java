/*
 * Produces zzsn instances through a no-argument constructor that is found by reflection. The class
 * is named by a StringResolver string, and the constructor is cached statically after the first
 * successful lookup.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsn;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeSizeFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Any Throwable is rethrown unchanged, even a checked one that this method does not declare.
   */
  public static zzsn create() {
    try {
      return createOrThrow();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zzsn createOrThrow() throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("53858");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // A ClassNotFoundException is reported as NoClassDefFoundError with the same message.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      con = cls.getDeclaredConstructor();
      con.setAccessible(true);
      // Assigned last, so a lookup that throws leaves the cache empty for the next attempt.
      cachedConstructor = con;
    }

    try {
      return (zzsn) con.newInstance();
    } catch (InvocationTargetException ite) {
      // Unwrapping exposes the exception the constructor itself raised.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
