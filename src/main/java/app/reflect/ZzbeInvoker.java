/*
 * Calls a no-argument method on the given target by reflection and returns its result cast to
 * zzbe. On the first call the owner class and method name come from StringResolver keys. The
 * method is then found publicly or among declared methods up the superclass chain, made accessible
 * and cached in static fields. Any throwable is rethrown undeclared through sneakyThrow.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zzbe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzbeInvoker {
   private static Class cachedClass;
   private static Method cachedMethod;

   public static zzbe invokeZzbe(Object target) {
      try {
         Class cls = cachedClass;
         Method method = cachedMethod;
         // Only a non-null cached Method skips the lookup. Because it is written last, a failure
         // partway through leaves the cache empty for the next call.
         if (method == null) {
            String className = StringResolver.resolve("51312");
            String methodName = StringResolver.resolve("51313");

            Class loadedClass;
            try {
               loadedClass = ReflectionUtils.forName(className);
               cachedClass = loadedClass;
            } catch (ClassNotFoundException e) {
               String msg = e.getMessage();
               // Keeps the message of the missing class but raises it as an Error.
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
                     // Example: the method is declared only in parent P of loaded class C, so the
                     // second pass over P finds it.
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
            // The receiver must be an instance of the declaring class. A null result passes
            // through, and a result of another type raises ClassCastException.
            return (zzbe)method.invoke(target, args);
         } catch (InvocationTargetException e) {
            // Rethrows the exception raised by the target method itself.
            throw e.getCause();
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The unchecked cast lets checked throwables escape undeclared; the return type only permits
      // throw sneakyThrow(t).
      throw (T) thrown;
   }
}
