/*
 * Calls a no-argument method on a given object by reflection and returns the result as an int,
 * with class and method names from StringResolver. The Method is cached in static fields after the
 * first successful lookup. Any throwable from the body passes through sneakyThrow, so the method
 * declares no throws clause.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntGetterAlt2 {
   /**
    * Static, so one resolved Method serves every caller of this class.
    */
   private static Method cachedMethod = null;
   private static Class cachedClass = null;

   // Resolves the target method once, walking up the class hierarchy when no public method matches.
   public static int invokeGetInt(Object target) {
      try {
         Class ownerClass = cachedClass;
         Method method = cachedMethod;
         if (method == null) {
            String className = StringResolver.resolve("58985");
            String methodName = StringResolver.resolve("58986");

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
            // Unwraps to the target method's own exception, which then reaches sneakyThrow through
            // the outer catch.
            throw e.getCause();
         }

         // The cast unboxes the Integer that invoke returns for an int method; a null result would
         // throw NullPointerException.
         return (Integer) result;
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the same object is thrown; T is inferred as RuntimeException
      // at the call site.
      throw (T) thrown;
   }
}
