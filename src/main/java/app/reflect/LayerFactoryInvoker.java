/*
 * Produces a Layer by reflectively calling a method that takes one long on the given object;
 * StringResolver supplies the class and method name. The Method is searched once, publicly first
 * and then through declared methods up the superclass chain, and cached statically. Target
 * exceptions are unwrapped and rethrown under the throws Throwable clause.
 */
package app.reflect;

import com.airbnb.lottie.model.layer.Layer;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LayerFactoryInvoker
{
  private static Class targetClass;
  private static Method targetMethod;

  public static Layer createLayer(Object instance, long id) throws Throwable {
    Class<?> cls = targetClass;
    Method m = targetMethod;
    if (m == null) {
      String className = StringResolver.resolve("39810");
      String mName = StringResolver.resolve("39811");
      Class<?> actualCls = null;
      try { actualCls = ReflectionUtils.forName(className); targetClass = actualCls; }
      catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
      Class[] p = { long.class };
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
    // The long id is autoboxed to Long in the argument array, and Method.invoke unboxes it to
    // match the long.class parameter.
    Object[] args = { id };
    try { return (Layer)m.invoke(instance, args); }
    catch (InvocationTargetException e) { throw e.getCause(); }
  }
}
