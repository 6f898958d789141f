/*
 * Calls a one-argument method on a given object by reflection and returns its result as a Bitmap;
 * StringResolver keys name the class, the method and the parameter type. The first call resolves
 * the Method and caches it in static fields. Because the method declares Throwable, it rethrows
 * the target's exception directly without a helper.
 */
package app.reflect;

import android.graphics.Bitmap;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BitmapWithArgInvoker
{
  private static Class targetClass;
  private static Method targetMethod;

  public static Bitmap renderBitmap(Object instance, Object arg) throws Throwable {
    Class<?> cls = targetClass;
    Method m = targetMethod;
    if (m == null) {
      String className = StringResolver.resolve("39623");
      String mName = StringResolver.resolve("39624");
      Class<?> actualCls = null;
      try { actualCls = ReflectionUtils.forName(className); targetClass = actualCls; }
      catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
      // The parameter type is itself loaded by name, so a ClassNotFoundException here escapes
      // as-is rather than as NoClassDefFoundError.
      Class[] p = { ReflectionUtils.forName(StringResolver.resolve("39625")) };
      try {
        m = ReflectionUtils.getMethod(actualCls, mName, p);
      } catch (NoSuchMethodException e) {
        // Fall back to declared methods, walking up the class hierarchy
        while (true) {
          try { m = ReflectionUtils.findDeclaredMethod(actualCls, mName, p); break; }
          catch (NoSuchMethodException ignored) { actualCls = actualCls.getSuperclass(); }
        }
      }
      m.setAccessible(true);
      targetMethod = m;
    }
    Object[] args = { arg };
    try { return (Bitmap)m.invoke(instance, args); }
    catch (InvocationTargetException e) { throw e.getCause(); }
  }
}
