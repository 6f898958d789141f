/*
 * Makes new zztb instances reflectively. The first call resolves the class name through
 * StringResolver, loads the class, fetches its no-argument constructor and caches it. Later calls
 * go straight to newInstance.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zztb;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeResultFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Exceptions from the lookup or the constructor reach the caller as they are, checked ones
   * included.
   */
  public static zztb create() {
    try {
      return createOrThrow();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zztb createOrThrow() throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("53716");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // Class loading failures are turned into NoClassDefFoundError, keeping the message.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      con = cls.getDeclaredConstructor();
      con.setAccessible(true);
      // The cache is filled only once the whole lookup has succeeded, so a failed attempt is
      // repeated on the next call.
      cachedConstructor = con;
    }

    try {
      return (zztb) con.newInstance();
    } catch (InvocationTargetException ite) {
      // The caller sees the constructor's own failure rather than InvocationTargetException.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
