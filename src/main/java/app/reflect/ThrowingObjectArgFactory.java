/*
 * Builds zzsx from one object by reflection, caching the constructor after the first lookup. Both
 * the class and its parameter type are loaded by StringResolver names. Unlike the other factories
 * here, failures are not passed through a rethrow helper; create declares Throwable instead.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsx;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ThrowingObjectArgFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Callers must catch or declare Throwable, since every failure propagates directly.
   */
  public static zzsx create(Object arg) throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("54108");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // A missing target class becomes NoClassDefFoundError. A missing parameter class escapes
        // as ClassNotFoundException.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      con = cls.getDeclaredConstructor(
          ReflectionUtils.forName(StringResolver.resolve("54109"))
      );
      con.setAccessible(true);
      // Set only after a full successful lookup, so a failure is retried on the next call.
      cachedConstructor = con;
    }

    try {
      // arg must be null or an instance of the resolved parameter type, or newInstance throws
      // IllegalArgumentException.
      return (zzsx) con.newInstance(
          arg
      );
    } catch (InvocationTargetException ite) {
      // Callers get the constructor's own exception, not InvocationTargetException.
      throw ite.getCause();
    }
  }
}
