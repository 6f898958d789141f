/*
 * Builds new zztd instances by reflection. The class is resolved by a name from StringResolver,
 * and its no-argument constructor is found once, made accessible and cached, so later calls skip
 * the lookup.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zztd;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarcodeDetailFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Checked exceptions from the lookup or the constructor are rethrown as they are, without being
   * wrapped or declared.
   */
  public static zztd create() {
    try {
      return createOrThrow();
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zztd createOrThrow() throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("53791");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // A ClassNotFoundException is turned into NoClassDefFoundError with the same message.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      con = cls.getDeclaredConstructor();
      con.setAccessible(true);
      // Stored last, so a lookup that throws part way leaves the cache empty and the next call
      // tries again.
      cachedConstructor = con;
    }

    try {
      return (zztd) con.newInstance();
    } catch (InvocationTargetException ite) {
      // The constructor's own exception replaces the InvocationTargetException that wraps it.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
