/*
 * Calls a no-argument method on the given target and returns its int result, finding the method by
 * reflection only on the first call. The owner class and method name come from StringResolver
 * keys. The match is made accessible and cached in static fields. Any throwable, checked or not,
 * is rethrown to the caller without being declared.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntInvoker17 {
   private static Class cachedClass;
   private static Method cachedMethod;

   public static int invokeInt(Object target) {
      try {
         Class cls = cachedClass;
         Method method = cachedMethod;
         // The lookup runs until a Method is cached. The cache is set only at the end, so a failed
         // lookup leaves it null and the next call tries again.
         if (method == null) {
            String className = StringResolver.resolve("51425");
            String methodName = StringResolver.resolve("51426");

            Class loadedClass;
            try {
               loadedClass = ReflectionUtils.forName(className);
               cachedClass = loadedClass;
            } catch (ClassNotFoundException e) {
               String msg = e.getMessage();
               // Replaces the checked lookup failure with an Error that carries the same message.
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
                     // Each miss moves one level up. For example, loaded class C, then its parent,
                     // until a class declares a matching method.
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
            // The target must be an instance of the owner class. The Integer result is unboxed, so
            // a null return throws NullPointerException.
            return (Integer)method.invoke(target, args);
         } catch (InvocationTargetException e) {
            // Rethrows the target's own exception instead of the reflection wrapper.
            throw e.getCause();
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast to T lets a checked throwable leave a method that does not declare it.
      throw (T) thrown;
   }
}
