/*
 * Holds two independent reflective callers for one-argument methods that return nothing.
 * invokeWithOneArgVoid calls its target on a supplied instance, while invokeVoidOneArg passes the
 * loaded class object as receiver, as for a static method. Each resolves its class, name and
 * parameter type from StringResolver, tries a public lookup and then a declared-method search up
 * the superclass chain. Each keeps its own cached Method; they share only rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class VoidOneArgInvoker {
  /**
   * These two fields serve invokeWithOneArgVoid only; invokeVoidOneArg keeps its own pair further
   * down.
   */
  private static Class resolvedClass;
  private static Method cachedMethod;

  public static void invokeWithOneArgVoid(Object instance, Object arg0) {
    try {
      Class cls = resolvedClass;
      Method method = cachedMethod;
      if (method == null) {
        String className = StringResolver.resolve("69098");
        String methodName = StringResolver.resolve("69099");
        try {
          cls = ReflectionUtils.forName(className);
          resolvedClass = cls;
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        Class[] argClsArr = new Class[]{ReflectionUtils.forName(StringResolver.resolve("69100"))};
        try {
          method = ReflectionUtils.getMethod(cls, methodName, argClsArr);
        } catch (NoSuchMethodException e1) {
          // Walk up the hierarchy until the declared method is found
          while (true) {
            try {
              method = ReflectionUtils.findDeclaredMethod(cls, methodName, argClsArr);
              break;
            } catch (NoSuchMethodException e) {
              cls = cls.getSuperclass();
            }
          }
        }
        method.setAccessible(true);
        cachedMethod = method;
      }
      try {
        method.invoke(instance, arg0);
        return;
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws any throwable without the caller having to declare it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

    /**
     * Cache for invokeVoidOneArg, kept apart from the first pair so the two targets never
     * overwrite each other.
     */
    private static Class loadedClass;
    private static Method cachedMethod2;

    public static void invokeVoidOneArg(java.lang.Object arg1) {
        try {
            Class clazz = loadedClass;
            Method method = cachedMethod2;
            
            if (method == null) {
                String className = StringResolver.resolve("53936");
                String methodName = StringResolver.resolve("53937");
                
                try {
                    clazz = loadedClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                
                // Get parameter types
                Class<?>[] paramTypes = new Class<?>[]{
                    ReflectionUtils.forName(StringResolver.resolve("53938"))
                };
                
                // Find method with parameter types
                try {
                    method = ReflectionUtils.getMethod(clazz, methodName, paramTypes);
                } catch (NoSuchMethodException e) {
                    while (true) {
                        try {
                            method = ReflectionUtils.findDeclaredMethod(clazz, methodName, paramTypes);
                            break;
                        } catch (NoSuchMethodException innerE) {
                            // After this step clazz may name a superclass for the rest of the
                            // first call, while loadedClass keeps the originally loaded class for
                            // later calls.
                            clazz = clazz.getSuperclass();
                        }
                    }
                }
                method.setAccessible(true);
                cachedMethod2 = method;
            }
            
            // The class object is passed as the receiver; the argument is the only parameter
            try {
                // Method.invoke ignores the receiver for a static method, so passing clazz,
                // whichever class it names, does not change which code runs.
                method.invoke(clazz, arg1);
            } catch (InvocationTargetException e) {
                throw e.getCause(); // Re-throw the original exception
            }
        } catch (Throwable thrown) {
            // Shares rethrow with the first method, so checked exceptions from the target escape
            // undeclared here too.
            throw rethrow(thrown);
        }
    }
}
