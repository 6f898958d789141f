/*
 * Returns fresh zzte objects from a class resolved by a StringResolver name. Its no-argument
 * constructor is found once, made accessible even if it is not public, and reused from a static
 * field on later calls.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzte;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodePointFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Rethrows any Throwable untouched, so a checked exception can escape although none is declared.
   */
  public static zzte create() {
    try {
      return createOrThrow();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zzte createOrThrow() throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("53817");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // A missing class becomes NoClassDefFoundError, carrying the original message.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      con = cls.getDeclaredConstructor();
      con.setAccessible(true);
      // Written only after setAccessible succeeds, so an earlier failure causes a full retry next
      // time.
      cachedConstructor = con;
    }

    try {
      return (zzte) con.newInstance();
    } catch (InvocationTargetException ite) {
      // Passes on the constructor's own exception instead of the reflective wrapper.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
