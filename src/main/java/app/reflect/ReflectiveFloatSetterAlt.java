/*
 * Invokes a method taking one primitive float on a given object by reflection, with class and
 * method names from StringResolver. The Method is resolved while cachedMethod is null and reused
 * from static fields afterwards.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveFloatSetterAlt {
   /**
    * Static and shared by every caller; set only after setAccessible, so the cached Method is
    * ready to invoke.
    */
   private static Method cachedMethod = null;
   private static Class cachedClass = null;

   // Resolves the target method once, walking up the class hierarchy when no public method matches.
   public static void invokeSetFloat(Object target, float value) throws Throwable {
      Class ownerClass = cachedClass;
      Method method = cachedMethod;
      if (method == null) {
         String className = StringResolver.resolve("57734");
         String methodName = StringResolver.resolve("57735");

         Class searchClass;
         try {
            searchClass = ReflectionUtils.forName(className);
            cachedClass = searchClass;
         } catch (ClassNotFoundException e) {
            String message = e.getMessage();
            throw new NoClassDefFoundError(message);
         }

         Class[] parameterTypes = new Class[]{Float.TYPE};

         try {
            method = ReflectionUtils.getMethod(searchClass, methodName, parameterTypes);
         } catch (NoSuchMethodException e) {
            while(true) {
               try {
                  // Searches methods declared on the current class, whatever their access; on a
                  // miss the catch below moves to the superclass.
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

      Object[] arguments = new Object[]{value};

      try {
         method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
         // Unwraps to the target method's own exception.
         throw e.getCause();
      }
   }
}
