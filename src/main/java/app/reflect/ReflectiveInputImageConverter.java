/*
 * Turns one object into an InputImage by calling a one-parameter method located by reflection. On
 * the first call, the class name, the method name and the parameter type come from StringResolver
 * keys, and the matching Method is made accessible and cached statically. Later calls skip
 * straight to the invoke. Exceptions from the target are unwrapped, and every throwable, checked
 * or not, is rethrown unchanged through throwWithoutSignature.
 */
package app.reflect;

import com.google.mlkit.vision.common.InputImage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveInputImageConverter {
    private static Class<?> targetClass;
    private static Method targetMethod;

        public static InputImage toInputImage(Object arg) throws ClassNotFoundException, IllegalAccessException {
      try {
         Class<?> m = targetClass;
         Method method = targetMethod;

         // The lookup runs only while no Method is cached. A lookup that throws part-way stores
         // none, so it is retried on the next call.
         if (method == null) {
            String className = StringResolver.resolve("68012");
            String methodName = StringResolver.resolve("68013");

            try {
               m = ReflectionUtils.forName(className);
               ReflectiveInputImageConverter.targetClass = m;
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes = new Class[]{
               ReflectionUtils.forName(StringResolver.resolve("68014"))
            };

            // The public lookup is tried first. If it is absent, the declared methods are walked
            // up the class hierarchy, starting at m, until one matches.
            try {
               method = ReflectionUtils.getMethod(m, methodName, paramTypes);
            } catch (NoSuchMethodException e2) {
               while (true) {
                  try {
                     method = ReflectionUtils.findDeclaredMethod(m, methodName, paramTypes);
                     break;
                  } catch (NoSuchMethodException e3) {
                     m = m.getSuperclass();
                  }
               }
            }

            // Allows a non-public match to be invoked, and is set before the Method is stored for
            // reuse.
            method.setAccessible(true);
            targetMethod = method;
         }

         Object[] args = new Object[]{arg};
         Object result;

         try {
            result = method.invoke(m, args);
         } catch (InvocationTargetException e4) {
            // Surfaces the exception the target threw rather than the reflection wrapper.
            throw e4.getCause();
         }

         // Any non-InputImage result raises ClassCastException, which is rethrown unchanged below.
         return (InputImage) result;
      } catch (Throwable throwable) {
         throw ReflectiveInputImageConverter.throwWithoutSignature(throwable);
      }
    }

   /**
    * The erased generic cast lets checked throwables escape without being declared.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
