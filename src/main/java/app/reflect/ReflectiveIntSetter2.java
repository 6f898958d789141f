/*
 * Invokes a method taking one primitive int on a given object by reflection, with class and method
 * names from StringResolver. The lookup runs while cachedMethod is null; afterwards the cached
 * Method is invoked directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveIntSetter2 {
   /**
    * Null until a lookup succeeds; shared by every caller once set.
    */
   private static Method cachedMethod = null;
   private static Class cachedClass = null;

   // Resolves the target method once, walking up the class hierarchy when no public method matches.
   public static void invokeSetInt(Object target, int value) throws Throwable {
      Class ownerClass = cachedClass;
      Method method = cachedMethod;
      if (method == null) {
         String className = StringResolver.resolve("58887");
         String methodName = StringResolver.resolve("58888");

         Class searchClass;
         try {
            searchClass = ReflectionUtils.forName(className);
            cachedClass = searchClass;
         } catch (ClassNotFoundException e) {
            String message = e.getMessage();
            throw new NoClassDefFoundError(message);
         }

         // Integer.TYPE matches a primitive int parameter, not the Integer wrapper.
         Class[] parameterTypes = new Class[]{Integer.TYPE};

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

      // The int is boxed as Integer and unboxed by invoke for the primitive parameter.
      Object[] arguments = new Object[]{value};

      try {
         method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
         // Rethrows the target method's own exception.
         throw e.getCause();
      }
   }
}
