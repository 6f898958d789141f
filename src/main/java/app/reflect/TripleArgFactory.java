/*
 * Creates zzsl from two objects and an int by reflection. The first call resolves the target class
 * and both object parameter types through StringResolver and loads them. It then caches the
 * three-argument constructor, and later calls invoke it directly.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class TripleArgFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Note the argument order, objects first and int last, which mirrors the constructor's parameter
   * order.
   */
  public static zzsl create(Object first, Object second, int value) {
    try {
      return createOrThrow(first, second, value);
    } catch (Throwable t) {
      // Any Throwable is rethrown as it is, checked ones included.
      throw rethrow(t);
    }
  }

  private static zzsl createOrThrow(Object first, Object second, int value) throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("54272");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // Only a missing target class becomes NoClassDefFoundError. A missing parameter class
        // propagates as ClassNotFoundException.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      // The constructor must declare exactly these types in this order: the two loaded classes,
      // then primitive int.
      con = cls.getDeclaredConstructor(
          ReflectionUtils.forName(StringResolver.resolve("54273"))
          , ReflectionUtils.forName(StringResolver.resolve("54274"))
          , int.class
      );
      con.setAccessible(true);
      cachedConstructor = con;
    }

    try {
      // Each object must be null or an instance of its resolved type, and the boxed int is
      // unboxed, or newInstance throws IllegalArgumentException.
      return (zzsl) con.newInstance(
          first
          , second
          , value
      );
    } catch (InvocationTargetException ite) {
      // The constructor's own exception is rethrown in place of the wrapper.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
