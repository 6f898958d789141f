/*
 * Builds a CameraResultType by calling a three-parameter constructor of a class named through
 * StringResolver, passing the given arguments in order. Once a lookup succeeds it has loaded the
 * class and cached the resolved constructor, and later calls reuse that Constructor.
 */
package app.reflect;

import com.capacitorjs.plugins.camera.CameraResultType;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CameraResultTypeFactory {
  private static Class resolvedClass;
  private static Constructor cachedConstructor;

  public static CameraResultType createCameraResultType(
      Object capacitor_plugins_camera_CameraResultType__this, int paramInt,
      Object capacitor_plugins_camera_CameraResultType_enumInner) {
    try {
      Object result;
      Class cls = resolvedClass;
      Constructor constructor = cachedConstructor;
      if (constructor == null) {
        String className = StringResolver.resolve("69405");
        try {
          cls = resolvedClass = ReflectionUtils.forName(className);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        // The signature is two resolved types around an int. The middle argument must therefore
        // fit a primitive int, and the outer two must be instances of those types or null.
        constructor =
            cls.getDeclaredConstructor(
                ReflectionUtils.forName(StringResolver.resolve("69406")), int.class,
                ReflectionUtils.forName(StringResolver.resolve("69407")));
        constructor.setAccessible(true);
        cachedConstructor = constructor;
      }
      try {
        result = (CameraResultType) constructor.newInstance(capacitor_plugins_camera_CameraResultType__this,
            paramInt, capacitor_plugins_camera_CameraResultType_enumInner);
      } catch (InvocationTargetException e) {
        // The constructor's own exception is rethrown unwrapped, and rethrow lets checked ones
        // escape undeclared.
        throw e.getCause();
      }
      return (CameraResultType) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without the caller having to declare it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
