/*
 * Returns a DropShadowEffect by reflectively calling a no-argument method on the given object;
 * StringResolver keys supply the owning class and the method name. The lookup happens only while
 * targetMethod is null; afterwards the cached Method is invoked directly.
 */
package app.reflect;

import com.airbnb.lottie.parser.DropShadowEffect;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DropShadowEffectReader
{
  private static Class targetClass;
  private static Method targetMethod;

  public static DropShadowEffect readDropShadow(Object instance) throws IllegalAccessException {
    try {
      Class<?> cls = targetClass;
      Method method = targetMethod;
      if (method == null) {
        String className = StringResolver.resolve("40090");
        String methodName = StringResolver.resolve("40091");
        Class<?> actualClass = null;
        try { actualClass = ReflectionUtils.forName(className); targetClass = actualClass; }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
        Class[] paramTypes = new Class[0];
        try {
          method = ReflectionUtils.getMethod(actualClass, methodName, paramTypes);
        } catch (NoSuchMethodException e) {
          // Fall back to declared methods, walking up the class hierarchy
          while (true) {
            // Each failed declared lookup moves one level up to the superclass and retries; the
            // loop ends at the first class that declares a matching method.
            try { method = ReflectionUtils.findDeclaredMethod(actualClass, methodName, paramTypes); break; }
            catch (NoSuchMethodException ignored) { actualClass = actualClass.getSuperclass(); }
          }
        }
        method.setAccessible(true);
        targetMethod = method;
      }
      Object[] params = new Object[0];
      try { return (DropShadowEffect)method.invoke(instance, params); }
      catch (InvocationTargetException e) { throw e.getCause(); }
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // Erasure makes the cast to T a no-op at run time, so the same throwable object is thrown
    // while the caller needs no throws clause for it.
    throw (T) thrown;
  }
}
