/*
 * Builds zzso from an int and a boolean by reflection. The first call loads the class named
 * through StringResolver and finds its (int, boolean) constructor, which is cached for every later
 * call.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzso;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntBoolBarcodeFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Lookup and construction errors reach the caller unchanged, including undeclared checked
   * exceptions.
   */
  public static zzso create(int value, boolean flag) {
    try {
      return createOrThrow(value, flag);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zzso createOrThrow(int value, boolean flag) throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("53932");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // Class loading failure is reported as NoClassDefFoundError with the original message.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      // Matches only primitive int then boolean. The autoboxed Integer and Boolean passed to
      // newInstance are unboxed back to these types.
      con = cls.getDeclaredConstructor(
          int.class
          , boolean.class
      );
      con.setAccessible(true);
      // Set only after setAccessible succeeds, so a lookup that throws will run again next time.
      cachedConstructor = con;
    }

    try {
      return (zzso) con.newInstance(
          value
          , flag
      );
    } catch (InvocationTargetException ite) {
      // Unwrapped so callers get the constructor's own exception.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
