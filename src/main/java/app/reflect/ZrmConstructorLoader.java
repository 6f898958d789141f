/*
 * Creates a zzrm through the no-argument constructor of a class named by a StringResolver key. The
 * Constructor is cached in static fields after the first lookup. Unlike the method lookups,
 * getDeclaredConstructor looks only at that class and not at its superclasses.
 */
package app.reflect;

import com.google.android.gms.internal.measurement.zzrm;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZrmConstructorLoader {
  /**
   * Cached target class.
   */
  private static Class targetClass;

  /**
   * Cached target constructor for constructor optimization.
   */
  private static Constructor targetMember;

  /**
   * Create an instance of zzrm class.
   * @return the created instance.
   */
  public static zzrm createZrm() {
    try {
      Class type = targetClass;
      Constructor constructor = targetMember;
      if (constructor == null) {
        try {
          // Stores the loaded class in both the local and the static cache in one assignment.
          type = targetClass = ReflectionUtils.forName(StringResolver.resolve("51459"));
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        targetMember = constructor;
      }
      try {
        return (zzrm)constructor.newInstance();
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } catch (Throwable undeclared) {
      // Any Throwable leaves unchanged, even though nothing is declared. This includes
      // NoSuchMethodException from the constructor lookup.
      throw rethrow(undeclared);
    }
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
