/*
 * Calls a no-argument method on the given target by reflection and returns its result cast to zzp.
 * The first call resolves the owner class and method name from StringResolver keys. It tries the
 * public lookup, then declared methods up the superclass chain, and caches the accessible match in
 * static fields. Every throwable is rethrown through sneakyThrow, so checked ones reach the caller
 * without a throws clause.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzpSafeInvoker {
   private static Class cachedClass;
   private static Method cachedMethod;

   public static zzp invokeZzpSafe(Object target) {
      try {
         Class cls = cachedClass;
         Method method = cachedMethod;
         // A cached Method skips the lookup. It is stored last, so any exception during lookup
         // leaves it null and the next call tries again.
         if (method == null) {
            String className = StringResolver.resolve("52932");
            String methodName = StringResolver.resolve("52933");

            Class loadedClass;
            try {
               loadedClass = ReflectionUtils.forName(className);
               cachedClass = loadedClass;
            } catch (ClassNotFoundException e) {
               String msg = e.getMessage();
               // Turns the checked missing-class error into an Error that keeps its message.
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
                     // Example: the method is private in parent P of loaded class C, so the miss
                     // on C moves cls2 to P, where it is found.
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
            // The receiver must be an instance of the declaring class. A null return passes
            // through, and a result of another type raises ClassCastException.
            return (zzp)method.invoke(target, args);
         } catch (InvocationTargetException e) {
            // Rethrows the exception raised inside the target itself.
            throw e.getCause();
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The RuntimeException return type exists only so callers can write throw sneakyThrow(t).
      throw (T) thrown;
   }
}
