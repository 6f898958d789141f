/*
 * Calls a no-argument method on a given object by reflection and returns its result as an int,
 * with class and method names from StringResolver. The Method is resolved while cachedMethod is
 * null and reused afterwards from static fields. Everything runs inside one try, so any throwable,
 * checked or not, goes through sneakyThrow and invokeGetInt needs no throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntGetter13 {
   /**
    * Null until a lookup succeeds; a failed lookup leaves it null for the next call to retry.
    */
   private static Method cachedMethod = null;
   private static Class cachedClass = null;

   // Resolves the target method once, walking up the class hierarchy when no public method matches.
   public static int invokeGetInt(Object target) {
      try {
         Class ownerClass = cachedClass;
         Method method = cachedMethod;
         if (method == null) {
            String className = StringResolver.resolve("58958");
            String methodName = StringResolver.resolve("58959");

            Class searchClass;
            try {
               searchClass = ReflectionUtils.forName(className);
               cachedClass = searchClass;
            } catch (ClassNotFoundException e) {
               String message = e.getMessage();
               throw new NoClassDefFoundError(message);
            }

            Class[] parameterTypes = new Class[0];

            try {
               method = ReflectionUtils.getMethod(searchClass, methodName, parameterTypes);
            } catch (NoSuchMethodException e) {
               while(true) {
                  try {
                     method = ReflectionUtils.findDeclaredMethod(searchClass, methodName, parameterTypes);
                     break;
                  } catch (NoSuchMethodException e1) {
                     searchClass = searchClass.getSuperclass();
                  }
               }
            }

            method.setAccessible(true);
            cachedMethod = method;
         }

         Object[] arguments = new Object[0];

         Object result;
         try {
            result = method.invoke(target, arguments);
         } catch (InvocationTargetException e) {
            throw e.getCause();
         }

         // invoke boxes an int return as Integer; the cast unboxes it.
         return (Integer) result;
      } catch (Throwable undeclared) {
         // The throw keyword only satisfies the compiler; sneakyThrow itself throws, so its return
         // value is never used.
         throw sneakyThrow(undeclared);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original object is thrown unchanged.
      throw (T) thrown;
   }
}
