/*
 * Builds a new QuantizerMap through the no-argument constructor of a class named by
 * StringResolver, caching the accessible Constructor after the first call.
 */
package app.reflect;

import com.google.android.material.color.utilities.QuantizerMap;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class QuantizerMapFactory {
  private static Class targetClass;
  /**
   * Null until the first successful lookup; it is set only after setAccessible.
   */
  private static Constructor targetConstructor;

  public static QuantizerMap newQuantizerMap()
      throws IllegalAccessException, InstantiationException, NoSuchMethodException {
    try {
      Class cls = targetClass;
      Constructor constructor = targetConstructor;
      if (constructor == null) {
        String className = StringResolver.resolve("59374");
        Class loaded;
        try {
          loaded = ReflectionUtils.forName(className);
          targetClass = loaded;
          cls = loaded;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }

        // getDeclaredConstructor finds the no-argument constructor even when it is not public, and
        // setAccessible then lets newInstance call it.
        constructor = cls.getDeclaredConstructor(new Class[0]);
        constructor.setAccessible(true);
        targetConstructor = constructor;
      }

      Object result;
      try {
        result = constructor.newInstance(new Object[0]);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }

      return (QuantizerMap) result;
    } catch (Throwable thrown) {
      // Whatever was thrown, including an exception from inside the constructor unwrapped above,
      // is rethrown unchanged by sneakyThrow.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without having to declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
