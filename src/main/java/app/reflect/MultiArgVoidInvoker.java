/*
 * Invokes a method with four parameters on the given object via reflection; the second parameter
 * is int and the other three types are loaded by name from StringResolver keys. On the first call
 * the class and method are resolved, made accessible and cached; later calls go straight to
 * invoke. Every throwable, including the target's own exception, leaves through rethrow$
 * unchanged.
 */
package app.reflect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MultiArgVoidInvoker
{
  private static Class targetClass;
  private static Method targetMethod;

  public static void applyMultiArgs(Object instance, Object arg1, int arg2, Object arg3, Object arg4) throws ClassNotFoundException, IllegalAccessException {
    try {
      Class<?> cls = targetClass;
      Method m = targetMethod;
      if (m == null) {
        String className = StringResolver.resolve("40128");
        String mName = StringResolver.resolve("40129");
        Class<?> actualCls = null;
        try { actualCls = ReflectionUtils.forName(className); targetClass = actualCls; }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
        // The parameter types must line up position by position with the args array built below,
        // with arg2 filling the int slot; a missing type class here becomes NoClassDefFoundError
        // only if it was the owning class, otherwise ClassNotFoundException escapes.
        Class[] p = {
            ReflectionUtils.forName(StringResolver.resolve("40130")), int.class,
            ReflectionUtils.forName(StringResolver.resolve("40131")),
            ReflectionUtils.forName(StringResolver.resolve("40132")) };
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
      Object[] args = { arg1, arg2, arg3, arg4 };
      // Any value returned by invoke is discarded.
      try { m.invoke(instance, args); return; }
      catch (InvocationTargetException e) { throw e.getCause(); }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Erasure makes the cast a no-op, so the caught object is rethrown unchanged.
    throw (T) thrown;
  }
}
