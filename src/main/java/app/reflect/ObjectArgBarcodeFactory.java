/*
 * Builds zzsw from a single object by reflection. The class and its one parameter type are both
 * resolved by StringResolver names and loaded on the first call. The found constructor is cached
 * in a static field and reused.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode.zzsw;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectArgBarcodeFactory {

  private static Class cachedClass;
  private static Constructor cachedConstructor;

  /**
   * Exceptions of any kind reach the caller unchanged, even checked ones that are not declared.
   */
  public static zzsw create(Object arg) {
    try {
      return createOrThrow(arg);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static zzsw createOrThrow(Object arg) throws Throwable {
    Class cls = cachedClass;
    Constructor con = cachedConstructor;
    if (con == null) {
      String forName = StringResolver.resolve("54063");
      try {
        cachedClass = cls = ReflectionUtils.forName(forName);
      } catch (ClassNotFoundException cnfe) {
        // Only the target class's loading failure is converted to NoClassDefFoundError. A failure
        // to load the parameter type propagates as ClassNotFoundException.
        throw new NoClassDefFoundError(cnfe.getMessage());
      }

      // The parameter type comes from its own name lookup, and the constructor must declare
      // exactly that type.
      con = cls.getDeclaredConstructor(
          ReflectionUtils.forName(StringResolver.resolve("54064"))
      );
      con.setAccessible(true);
      cachedConstructor = con;
    }

    try {
      // Passing an object that is neither null nor an instance of that type makes newInstance
      // throw IllegalArgumentException.
      return (zzsw) con.newInstance(
          arg
      );
    } catch (InvocationTargetException ite) {
      // Callers see the constructor's own exception rather than InvocationTargetException.
      throw ite.getCause();
    }
  }

  // Throws the given throwable unchanged, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
