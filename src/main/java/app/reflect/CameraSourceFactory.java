/*
 * Builds a CameraSource through a three-parameter constructor of a class named by StringResolver
 * keys, forwarding the two objects and the int unchanged. Loading the class and finding the
 * constructor happen until they succeed once. After that, the cached Constructor serves every
 * later call.
 */
package app.reflect;

import com.capacitorjs.plugins.camera.CameraSource;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CameraSourceFactory {
  private static Class resolvedClass;
  private static Constructor cachedConstructor;

  public static CameraSource createCameraSource(
      Object capacitor_plugins_camera_CameraSource__this, int paramInt,
      Object capacitor_plugins_camera_CameraSource_enumInner) {
    try {
      Object result;
      Class cls = resolvedClass;
      Constructor constructor = cachedConstructor;
      if (constructor == null) {
        String className = StringResolver.resolve("69447");
        try {
          cls = resolvedClass = ReflectionUtils.forName(className);
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        // Parameter types are resolved from strings at lookup time. The order object, int, object
        // must match the target constructor, or getDeclaredConstructor throws
        // NoSuchMethodException.
        constructor =
            cls.getDeclaredConstructor(
                ReflectionUtils.forName(StringResolver.resolve("69448")), int.class,
                ReflectionUtils.forName(StringResolver.resolve("69449")));
        constructor.setAccessible(true);
        cachedConstructor = constructor;
      }
      try {
        result = (CameraSource) constructor.newInstance(capacitor_plugins_camera_CameraSource__this,
            paramInt, capacitor_plugins_camera_CameraSource_enumInner);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
      // The cast inside the try already checked the type, so this second cast cannot fail.
      return (CameraSource) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without the caller having to declare it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
