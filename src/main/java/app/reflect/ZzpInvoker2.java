/*
 * Calls a no-argument method on the given target by reflection and returns its result cast to zzp.
 * The owner class and method name are resolved from StringResolver keys on the first call, and the
 * accessible Method is cached in static fields for later ones. The method declares Throwable, so
 * lookup errors and the target's own exceptions go straight to the caller.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_code_scanner.zzp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzpInvoker2 {
   private static Class cachedClass;
   private static Method cachedMethod;

   public static zzp invokeZzp(Object target) throws Throwable {
      Class cls = cachedClass;
      Method method = cachedMethod;
      // The cache is filled only after the lookup and setAccessible succeed, so a failure is
      // retried next call.
      if (method == null) {
         String className = StringResolver.resolve("52855");
         String methodName = StringResolver.resolve("52856");

         Class loadedClass;
         try {
            loadedClass = ReflectionUtils.forName(className);
            cachedClass = loadedClass;
         } catch (ClassNotFoundException e) {
            String msg = e.getMessage();
            // Re-raises the missing class as an Error with the same message.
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
                  // Example: a miss on loaded class C moves cls2 to C's parent for the next
                  // search.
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
         // The receiver must be an instance of the declaring class. A null result passes through,
         // while any other type raises ClassCastException.
         return (zzp)method.invoke(target, args);
      } catch (InvocationTargetException e) {
         // Rethrows the target's own exception, not the reflection wrapper.
         throw e.getCause();
      }
   }
}
