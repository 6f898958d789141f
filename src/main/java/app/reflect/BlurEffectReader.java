/*
 * Reads a BlurEffect from an object by reflectively calling a no-argument method whose class and
 * name come from StringResolver. On the first call the class is loaded and the method is looked
 * up, publicly first and then among declared methods up the superclass chain. It is then made
 * accessible, and class and method are cached in static fields for later calls. All throwables,
 * checked or not, leave readBlurEffect through rethrow$ without being wrapped.
 */
package app.reflect;

import com.airbnb.lottie.model.content.BlurEffect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BlurEffectReader
{
  private static Class targetClass;
  private static Method targetMethod;

  public static BlurEffect readBlurEffect(Object instance) throws IllegalAccessException {
    try {
      Class<?> cls = targetClass;
      Method m = targetMethod;
      if (m == null) {
        String className = StringResolver.resolve("40047");
        String mName = StringResolver.resolve("40048");
        Class<?> actualCls = null;
        try { actualCls = ReflectionUtils.forName(className); targetClass = actualCls; }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
        Class[] p = new Class[0];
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
      Object[] args = new Object[0];
      try { return (BlurEffect)m.invoke(instance, args); }
      catch (InvocationTargetException e) { throw e.getCause(); }
    } catch (Throwable undeclared$) {
      // Everything caught here, including the target's own exception, is rethrown as the same
      // object; the RuntimeException return type only lets this line be written as a throw.
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
