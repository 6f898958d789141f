/*
 * Calls a one-parameter method, located by reflection, passing the caller's object as its only
 * argument and a Class object as the receiver. The first call resolves the class, the method name
 * and the parameter type from StringResolver keys, searches public methods and then declared ones
 * up the hierarchy, and caches the accessible Method. Later calls reuse the cached class and
 * Method. An exception from the target is unwrapped, and every failure is rethrown unchanged
 * through throwWithoutSignature.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidInvokerC {
  private static Class<?> targetClass;
  private static Method targetMethod;

  // Invokes the lazily-resolved method on the target class, passing the provided object as its argument.
  public static void invokeVoidC(Object obj) {
    try {
      Class<?> cls = ReflectiveVoidInvokerC.targetClass;
      Method m = ReflectiveVoidInvokerC.targetMethod;

      // A lookup that fails part-way leaves the Method null, so the next call repeats it from the
      // start.
      if (m == null) {
        String className = StringResolver.resolve("68243");
        String methodName = StringResolver.resolve("68244");
        try {
          cls = ReflectionUtils.forName(className);
          ReflectiveVoidInvokerC.targetClass = cls;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        Class<?>[] paramTypes =
            new Class[] {
              ReflectionUtils.forName(StringResolver.resolve("68245"))
            };
        try {
          m = ReflectionUtils.getMethod(cls, methodName, paramTypes);
        } catch (NoSuchMethodException e) {
          // cls itself moves up here, so on the first call the receiver below is the class that
          // declares the method, while later calls pass the cached targetClass.
          while (true) {
            try {
              m = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
              break;
            } catch (NoSuchMethodException ex) {
              cls = cls.getSuperclass();
            }
          }
        }
        // Lets a non-public declared method be called. It is applied before caching.
        m.setAccessible(true);
        ReflectiveVoidInvokerC.targetMethod = m;
      }
      Object[] args = new Object[] {obj};
      try {
        // obj is the argument, not the receiver. The receiver is the Class object held in cls.
        m.invoke(cls, args);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } catch (Throwable throwable) {
      throw throwWithoutSignature(throwable);
    }
  }

    /**
     * The erased cast lets checked throwables escape without being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
      throw (T) throwable;
    }
}
