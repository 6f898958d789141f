/*
 * Invokes a method taking one primitive float on a given object by reflection, with class and
 * method names from StringResolver. The lookup runs while cachedMethod is null; afterwards the
 * cached Method is invoked directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveFloatSetter {
   /**
    * Null until a lookup succeeds; a failed lookup leaves it null so the next call starts over.
    */
   private static Method cachedMethod = null;
   private static Class cachedClass = null;

   // Resolves the target method once, walking up the class hierarchy when no public method matches.
   public static void invokeSetFloat(Object target, float value) throws Throwable {
      Class ownerClass = cachedClass;
      Method method = cachedMethod;
      if (method == null) {
         String className = StringResolver.resolve("59101");
         String methodName = StringResolver.resolve("59102");

         Class searchClass;
         try {
            searchClass = ReflectionUtils.forName(className);
            cachedClass = searchClass;
         } catch (ClassNotFoundException e) {
            String message = e.getMessage();
            throw new NoClassDefFoundError(message);
         }

         // Float.TYPE matches a primitive float parameter; a method taking the Float wrapper would
         // not match.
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

         method.setAccessible(true);
         cachedMethod = method;
      }

      // The float is boxed as Float, and invoke unboxes it to fit the primitive parameter.
      Object[] arguments = new Object[]{value};

      try {
         method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
         throw e.getCause();
      }
   }
}
