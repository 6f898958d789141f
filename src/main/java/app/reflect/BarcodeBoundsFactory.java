/*
 * Builds new zzsp instances by reflection. The class is loaded by a name obtained from
 * StringResolver, and its no-argument constructor is looked up on the first call and kept in a
 * static field for later calls.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsp;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeBoundsFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Any failure, checked or not, reaches the caller unchanged, even though the signature declares
   * none.
   */
  public static zzsp create() {
    try {
      return createOrThrow();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zzsp createOrThrow() throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("53901");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // A missing class surfaces as an Error that keeps the original message, so ordinary
        // Exception handlers do not catch it.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      con = cls.getDeclaredConstructor();
      con.setAccessible(true);
      // Cached only after setAccessible succeeds, so a failed lookup is retried in full on the
      // next call.
      cachedConstructor = con;
    }

    try {
      return (zzsp) con.newInstance();
    } catch (InvocationTargetException ite) {
      // Unwrapped so callers see the constructor's own exception rather than the reflective
      // wrapper.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
