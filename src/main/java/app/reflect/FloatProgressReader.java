/*
 * Obtains a float from an object by reflectively invoking a no-argument method, resolved by names
 * from StringResolver, and unboxing the returned Float. Resolution runs on the first call only:
 * load the class, try ReflectionUtils.getMethod, then fall back to findDeclaredMethod on each
 * superclass in turn. The Method is then made accessible and cached. Exceptions from the target
 * are unwrapped from InvocationTargetException and, like every other throwable, rethrown unchanged
 * through rethrow$.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FloatProgressReader
{
  private static Class targetClass;
  private static Method targetMethod;

  public static float readProgress(Object instance) throws IllegalAccessException {
    try {
      Class<?> cls = targetClass;
      Method m = targetMethod;
      if (m == null) {
        String className = StringResolver.resolve("39590");
        String mName = StringResolver.resolve("39591");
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
      // A null return from the target makes floatValue() throw NullPointerException, which also
      // leaves through rethrow$.
      try { return ((Float)m.invoke(instance, args)).floatValue(); }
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
