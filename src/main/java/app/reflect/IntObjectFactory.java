/*
 * Constructs zzsi from an int and one object by reflection. On the first call both the target
 * class and the second parameter's type are loaded by names from StringResolver. The matching
 * constructor is then cached statically for later calls.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsi;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntObjectFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Any Throwable is rethrown as is, without being declared.
   */
  public static zzsi create(int value, Object arg) {
    try {
      return createOrThrow(value, arg);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zzsi createOrThrow(int value, Object arg) throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("54151");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // A missing target class becomes NoClassDefFoundError. A missing parameter class, loaded
        // on the next statement, escapes as ClassNotFoundException through the rethrow in create.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      // The second parameter type is loaded by name, so the constructor must be declared with
      // exactly that type.
      con = cls.getDeclaredConstructor(
          int.class
          , ReflectionUtils.forName(StringResolver.resolve("54152"))
      );
      con.setAccessible(true);
      cachedConstructor = con;
    }

    try {
      // arg must be null or an instance of the resolved parameter class, or newInstance throws
      // IllegalArgumentException.
      return (zzsi) con.newInstance(
          value
          , arg
      );
    } catch (InvocationTargetException ite) {
      // The constructor's own failure replaces the reflective wrapper.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
