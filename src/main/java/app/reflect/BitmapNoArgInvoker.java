/*
 * Invokes a no-argument method on the given object and casts its result to Bitmap; StringResolver
 * supplies the class and method names, and reflection finds the method. The Method is resolved
 * once and cached in static fields. Failures surface as the original throwable.
 */
package app.reflect;

import android.graphics.Bitmap;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BitmapNoArgInvoker
{
  private static Class targetClass;
  private static Method targetMethod;

  public static Bitmap createBitmap(Object instance) throws IllegalAccessException, NoSuchMethodException {
    try {
      Class<?> cls = targetClass;
      Method m = targetMethod;
      if (m == null) {
        String className = StringResolver.resolve("39663");
        String mName = StringResolver.resolve("39664");
        try { cls = targetClass = ReflectionUtils.forName(className); }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
        // Only the declared-method lookup on this exact class is tried, with no parameter types
        // and no superclass fallback.
        m = ReflectionUtils.findDeclaredMethod(cls, mName);
        m.setAccessible(true);
        targetMethod = m;
      }
      Object[] args = new Object[0];
      // Unwrapping InvocationTargetException lets the caller see the target's own exception rather
      // than the reflection wrapper.
      try { return (Bitmap)m.invoke(instance, args); }
      catch (InvocationTargetException e) { throw e.getCause(); }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
