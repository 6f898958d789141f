/*
 * Calls a no-argument method on the given target and returns its result as a plain Object, finding
 * the method by reflection only once. The owner class and method name come from StringResolver
 * keys. The found Method is made accessible and stored in static fields that later calls read.
 * Every throwable, including checked ones, is passed on to the caller without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectInvoker12 {
   private static Class cachedClass;
   private static Method cachedMethod;

   public static Object invokeObject(Object target) {
      try {
         Class cls = cachedClass;
         Method method = cachedMethod;
         // Lookup runs while no Method is cached. The cache is filled last, so an exception
         // partway through leaves it empty and the next call starts over.
         if (method == null) {
            String className = StringResolver.resolve("50811");
            String methodName = StringResolver.resolve("50812");

            Class loadedClass;
            try {
               loadedClass = ReflectionUtils.forName(className);
               cachedClass = loadedClass;
            } catch (ClassNotFoundException e) {
               String msg = e.getMessage();
               // Converts the checked missing-class error into an Error that keeps the same
               // message.
               throw new NoClassDefFoundError(msg);
            }

            Class cls2 = loadedClass;
            Class[] paramTypes = new Class[0];

            Method found;
            try {
               found = ReflectionUtils.getMethod(cls2, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
               // not public: search declared methods up the class hierarchy
               while(true) {
                  try {
                     found = ReflectionUtils.findDeclaredMethod(cls2, methodName, paramTypes);
                     break;
                  } catch (NoSuchMethodException notDeclared) {
                     // Example: loaded class C does not declare the method but its parent P does,
                     // so the next pass returns P's method.
                     cls2 = cls2.getSuperclass();
                  }
               }
            }

            found.setAccessible(true);
            method = found;
            cachedMethod = found;
         }

         Object[] args = new Object[0];

         try {
            // No cast is needed for a plain Object result, and a null return passes through as
            // null. The target must be an instance of the declaring class.
            return method.invoke(target, args);
         } catch (InvocationTargetException e) {
            // Rethrows the exception raised inside the invoked method itself.
            throw e.getCause();
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Returns RuntimeException only so callers can write throw sneakyThrow(t); the unchecked
      // cast lets checked throwables escape.
      throw (T) thrown;
   }
}
