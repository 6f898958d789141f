package app.reflect;

import com.google.android.gms.internal.measurement.zzl;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * Creates instances through a one-argument constructor that is looked up once by reflection and
 * cached.
 */
public class ZlConstructorLoader {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target constructor for constructor optimization.
   */
  private static Constructor targetMember;

  /**
   * Create an instance of zzl class.
   * @param arg0 the constructor argument.
   * @return the created instance.
   * @throws Throwable
   */
  public static zzl createZl(Object arg0)
      throws Throwable {
    Class type = targetClass;
    Constructor constructor = targetMember;
    if (constructor == null) {
      try {
        type = targetClass = ReflectionUtils.forName(StringResolver.resolve("51909"));
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      // The parameter type lookup is outside the handler above, so its failure propagates as
      // ClassNotFoundException.
      constructor = type.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("51910")));
      constructor.setAccessible(true);
      targetMember = constructor;
    }
    try {
      return (zzl)constructor.newInstance(new Object[] {arg0});
    } catch (InvocationTargetException e) {
      // Unwraps the reflective wrapper to rethrow the constructor's own exception.
      throw e.getCause();
    }
  }
}
