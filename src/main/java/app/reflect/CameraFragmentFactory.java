/*
 * Creates a CameraBottomSheetDialogFragment by calling the no-argument constructor of a class
 * named through StringResolver. The class is loaded and its declared constructor made accessible
 * while nothing is cached. The Constructor is then kept in a static field, so later calls only
 * instantiate.
 */
package app.reflect;

import com.capacitorjs.plugins.camera.CameraBottomSheetDialogFragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class CameraFragmentFactory {
  private static Class resolvedClass;
  private static Constructor cachedConstructor;

  public static CameraBottomSheetDialogFragment createFragment() {
    try {
      Object result;
      Class cls = resolvedClass;
      Constructor constructor = cachedConstructor;
      if (constructor == null) {
        String className = StringResolver.resolve("68959");
        try {
          cls = resolvedClass = ReflectionUtils.forName(className);
        } catch (ClassNotFoundException e) {
          // Turns the checked lookup failure into an error carrying the same message, so callers
          // need not catch ClassNotFoundException.
          throw new NoClassDefFoundError(e.getMessage());
        }
        constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        cachedConstructor = constructor;
      }
      try {
        result = (CameraBottomSheetDialogFragment) constructor.newInstance();
      } catch (InvocationTargetException e) {
        // Unwraps the constructor's own exception so callers see it rather than the reflection
        // wrapper.
        throw e.getCause();
      }
      return (CameraBottomSheetDialogFragment) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without the caller having to declare it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
