/*
 * Calls one three-parameter method that is located by reflection and returns its result cast to
 * zzed. On the first call, the class name, the method name and the three parameter type names come
 * from StringResolver keys and are loaded through ReflectionUtils. The method found is made
 * accessible and cached in the static fields, so later calls go straight to the invoke. Every
 * failure, including an exception thrown inside the target method, leaves through
 * throwWithoutSignature unchanged rather than wrapped.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveByteArrayInvoker {
    /**
     * Class loaded on the first lookup. It is written before the method is searched, so it can be
     * set while targetMethod is still null.
     */
    private static Class<?> targetClass;
    /**
     * A null value here is the only thing that triggers the lookup. Once it is set, the strings
     * are never resolved again.
     */
    private static Method targetMethod;

        /**
    Invokes the target method reflectively with the given arguments.

    @param arg1 The first argument to pass as Object.
    @param bytes The byte array argument to pass.
    @param arg3 The third argument to pass as Object.
    @return The result of the method invocation, cast to zzed.
    */
   public static zzed invokeWithBytes(Object arg1, byte[] bytes, Object arg3) {
      try {
         Class<?> m = targetClass;
         Method method = targetMethod;

         // Only the Method is tested, so if the class loads but the method search throws, the next
         // call repeats the whole lookup.
         if (method == null) {
            String className = StringResolver.resolve("68430");
            String methodName = StringResolver.resolve("68431");
            try {
               m = ReflectionUtils.forName(className);
               targetClass = m;
            } catch (ClassNotFoundException e) {
               // Turned into an Error, which the outer catch-all then rethrows as it is.
               throw new NoClassDefFoundError(e.getMessage());
            }

            Class<?>[] paramTypes =
                  new Class[] {
                     ReflectionUtils.forName(StringResolver.resolve("68432")),
                     ReflectionUtils.forName(StringResolver.resolve("68433")),
                     ReflectionUtils.forName(StringResolver.resolve("68434"))
                  };

            // The public lookup is tried first. On NoSuchMethodException, declared methods are
            // searched on m and then on each superclass in turn, and the first match ends the
            // loop.
            try {
               method = ReflectionUtils.getMethod(m, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
               while (true) {
                  try {
                     method = ReflectionUtils.findDeclaredMethod(m, methodName, paramTypes);
                     break;
                  } catch (NoSuchMethodException ex) {
                     m = m.getSuperclass();
                  }
               }
            }

            // Lets a non-public declared match be invoked. It is done before caching, so every
            // later call reuses an already accessible Method.
            method.setAccessible(true);
            targetMethod = method;
         }

         Object[] args = new Object[] { arg1, bytes, arg3 };
         Object result;

         try {
            result = method.invoke(m, args);
         } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the caller sees the exception the target method
            // itself threw.
            throw e.getCause();
         }

         return (zzed) result;
      } catch (Throwable throwable) {
         throw ReflectiveByteArrayInvoker.throwWithoutSignature(throwable);
      }
   }

   /**
    * The cast to T is erased at runtime, so any throwable, checked or not, is rethrown as it is
    * without being declared.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
         throw (T) throwable;
    }
}
