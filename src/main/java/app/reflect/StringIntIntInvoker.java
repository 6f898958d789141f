/*
 * Calls a method taking two ints and an object that returns a String, looking it up by reflection
 * on the first call only. The owner class, method name and third parameter type come from
 * StringResolver keys, and the accessible Method is then cached in static fields. The method
 * declares Throwable, so lookup errors and the target's own exceptions reach the caller directly.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StringIntIntInvoker {
   private static Class cachedClass;
   private static Method cachedMethod;

   public static String invokeStringIntInt(int a, int b, Object c) throws Throwable {
      Class cls = cachedClass;
      Method method = cachedMethod;
      // The Method is cached only after the lookup and setAccessible succeed, so a failure is
      // retried on the next call.
      if (method == null) {
         String className = StringResolver.resolve("53050");
         String methodName = StringResolver.resolve("53051");

         try {
            cls = ReflectionUtils.forName(className);
            cachedClass = cls;
         } catch (ClassNotFoundException e) {
            String msg = e.getMessage();
            throw new NoClassDefFoundError(msg);
         }

         // A missing third parameter type is not converted to NoClassDefFoundError; its
         // ClassNotFoundException propagates as is.
         Class[] paramTypes = new Class[]{Integer.TYPE, Integer.TYPE, ReflectionUtils.forName(StringResolver.resolve("53052"))};
         Method m;
         try {
            m = ReflectionUtils.getMethod(cls, methodName, paramTypes);
         } catch (NoSuchMethodException e) {
            // not public: search declared methods up the class hierarchy
            while(true) {
               try {
                  m = ReflectionUtils.findDeclaredMethod(cls, methodName, paramTypes);
                  break;
               } catch (NoSuchMethodException notDeclared) {
                  // The scan moves cls itself upward. Example: a miss on loaded class C sets cls
                  // to C's parent for the next try.
                  cls = cls.getSuperclass();
               }
            }
         }

         m.setAccessible(true);
         method = m;
         cachedMethod = m;
      }

      Object[] args = new Object[]{a, b, c};

      try {
         // The Class object is the receiver, which invoke ignores only for a static method. The
         // ints are boxed into the argument array, and a null return passes through as null.
         return (String)method.invoke(cls, args);
      } catch (InvocationTargetException e) {
         // Unwrapping lets the caller see the target's original exception.
         throw e.getCause();
      }
   }
}
