/*
 * Calls a no-argument method on a given object by reflection and returns its result as a float,
 * with class and method names from StringResolver. The Method is looked up while cachedMethod is
 * null and then reused from static fields.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveFloatGetterB {
   private static Method cachedMethod = null;
   private static Class cachedClass = null;

   // Resolves the target method once, walking up the class hierarchy when no public method matches.
   public static float invokeGetFloat(Object target) throws Throwable {
      Class ownerClass = cachedClass;
      Method method = cachedMethod;
      if (method == null) {
         String className = StringResolver.resolve("59138");
         String methodName = StringResolver.resolve("59139");

         Class searchClass;
         try {
            searchClass = ReflectionUtils.forName(className);
            cachedClass = searchClass;
         } catch (ClassNotFoundException e) {
            String message = e.getMessage();
            // A missing class surfaces as an Error with the original message instead of the
            // checked exception.
            throw new NoClassDefFoundError(message);
         }

         Class[] parameterTypes = new Class[0];

         try {
            method = ReflectionUtils.getMethod(searchClass, methodName, parameterTypes);
         } catch (NoSuchMethodException e) {
            while(true) {
               try {
                  // Each miss moves the search one level up to the superclass and tries again.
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

      // The cast unboxes a Float; a result of another type throws ClassCastException.
      return (Float) result;
   }
}
