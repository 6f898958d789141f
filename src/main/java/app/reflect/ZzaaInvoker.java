/*
 * Calls a no-argument method on the given target by reflection and returns its result cast to
 * zzaa. The first call resolves the owner class and method name from StringResolver keys. It tries
 * the public lookup, then scans declared methods up the superclass chain, opens the match and
 * caches it in static fields. All throwables, checked or not, are rethrown through sneakyThrow
 * without being declared.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzaa;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzaaInvoker {
   private static Class cachedClass;
   private static Method cachedMethod;

   public static zzaa invokeZzaa(Object target) {
      try {
         Class cls = cachedClass;
         Method method = cachedMethod;
         // A cached Method skips the lookup entirely. It is stored only after setAccessible, so a
         // lookup that throws is retried on the next call.
         if (method == null) {
            String className = StringResolver.resolve("52818");
            String methodName = StringResolver.resolve("52819");

            Class loadedClass;
            try {
               loadedClass = ReflectionUtils.forName(className);
               cachedClass = loadedClass;
            } catch (ClassNotFoundException e) {
               String msg = e.getMessage();
               // Swaps the checked ClassNotFoundException for an Error that keeps its message.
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
                     // Example: loaded class C misses, so cls2 becomes C's parent and the
                     // declared-method search repeats there.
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
            // The target must be an instance of the declaring class. A null return passes through,
            // while a result of another type raises ClassCastException.
            return (zzaa)method.invoke(target, args);
         } catch (InvocationTargetException e) {
            // Hands the caller the exception thrown inside the target, not the wrapper.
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
