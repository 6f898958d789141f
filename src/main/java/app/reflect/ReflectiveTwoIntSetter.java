/*
 * Invokes a method taking two primitive ints on a given object by reflection, with class and
 * method names from StringResolver. The Method is resolved while cachedMethod is null and then
 * reused from static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveTwoIntSetter {
   /**
    * Null until a lookup succeeds; a failed lookup leaves it null so the next call retries.
    */
   private static Method cachedMethod = null;
   private static Class cachedClass = null;

   // Resolves the target method once, walking up the class hierarchy when no public method matches.
   public static void invokeSetInts(Object target, int first, int second) throws Throwable {
      Class ownerClass = cachedClass;
      Method method = cachedMethod;
      if (method == null) {
         String className = StringResolver.resolve("59005");
         String methodName = StringResolver.resolve("59006");

         Class searchClass;
         try {
            searchClass = ReflectionUtils.forName(className);
            cachedClass = searchClass;
         } catch (ClassNotFoundException e) {
            String message = e.getMessage();
            throw new NoClassDefFoundError(message);
         }

         // Both slots use Integer.TYPE, matching a method with two primitive int parameters.
         Class[] parameterTypes = new Class[]{Integer.TYPE, Integer.TYPE};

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

      // Boxed in the same order as the parameter types, so first fills the first parameter.
      Object[] arguments = new Object[]{first, second};

      try {
         method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
         // Rethrows the target method's own exception.
         throw e.getCause();
      }
   }
}
