/*
 * Creates a PointProviderLab by calling the no-argument constructor of a class named through
 * StringResolver. The Constructor is looked up once, made accessible and cached, and each call
 * then builds a new instance.
 */
package app.reflect;

import com.google.android.material.color.utilities.PointProviderLab;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class PointProviderLabFactory {
  private static Class targetClass;
  private static Constructor targetConstructor;

  public static PointProviderLab newPointProviderLab() throws Throwable {
    Class cls = targetClass;
    Constructor constructor = targetConstructor;
    if (constructor == null) {
      String className = StringResolver.resolve("59302");
      Class loaded;
      try {
        loaded = ReflectionUtils.forName(className);
        targetClass = loaded;
        cls = loaded;
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }

      // Only this class is searched, with no superclass walk; if it has no no-argument
      // constructor, the NoSuchMethodException propagates to the caller.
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

    return (PointProviderLab) result;
  }
}
