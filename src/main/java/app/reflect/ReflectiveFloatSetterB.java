/*
 * Invokes a method taking one primitive float on a given object by reflection, with class and
 * method names from StringResolver. Resolution happens while cachedMethod is null; later calls
 * reuse the cached Method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveFloatSetterB {
   private static Method cachedMethod = null;
   /**
    * Set as soon as the class loads, even when the method lookup then fails.
    */
   private static Class cachedClass = null;

   // Resolves the target method once, walking up the class hierarchy when no public method matches.
   public static void invokeSetFloat(Object target, float value) throws Throwable {
      Class ownerClass = cachedClass;
      Method method = cachedMethod;
      if (method == null) {
         String className = StringResolver.resolve("57812");
         String methodName = StringResolver.resolve("57813");

         Class searchClass;
         try {
            searchClass = ReflectionUtils.forName(className);
            cachedClass = searchClass;
         } catch (ClassNotFoundException e) {
            String message = e.getMessage();
            // A missing class surfaces as an Error keeping the original message.
            throw new NoClassDefFoundError(message);
         }

         Class[] parameterTypes = new Class[]{Float.TYPE};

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

         // Lets invoke call a non-public method found by the declared search.
         method.setAccessible(true);
         cachedMethod = method;
      }

      Object[] arguments = new Object[]{value};

      try {
         method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
         // Rethrows the exception the target method itself threw.
         throw e.getCause();
      }
   }
}
