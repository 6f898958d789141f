/*
 * Creates a QuantizerResult from one object argument by calling a one-parameter constructor of a
 * class named through StringResolver. The constructor's parameter type is also resolved by name.
 * The accessible Constructor is cached after the first call, and each call makes a new instance.
 * Every failure is rethrown unchanged through sneakyThrow.
 */
package app.reflect;

import com.google.android.material.color.utilities.QuantizerResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class QuantizerResultFactory {
  private static Class targetClass;
  private static Constructor targetConstructor;

  public static QuantizerResult newQuantizerResult(Object source)
      throws ClassNotFoundException, IllegalAccessException, InstantiationException,
      NoSuchMethodException {
    try {
      Class cls = targetClass;
      Constructor constructor = targetConstructor;
      if (constructor == null) {
        String className = StringResolver.resolve("59275");
        Class loaded;
        try {
          loaded = ReflectionUtils.forName(className);
          targetClass = loaded;
          cls = loaded;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }

        // Constructors are not inherited, so only this class is searched; a missing parameter
        // class or constructor throws ClassNotFoundException or NoSuchMethodException from here.
        constructor = cls.getDeclaredConstructor(new Class[] {ReflectionUtils.forName(StringResolver.resolve("59276"))});
        constructor.setAccessible(true);
        targetConstructor = constructor;
      }

      Object sourceArg = source;

      Object result;
      try {
        result = constructor.newInstance(new Object[] {sourceArg});
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }

      return (QuantizerResult) result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without having to declare it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
