/*
 * Creates a new zzf on each call through a no-argument constructor located by reflection. On the
 * first call, the class name comes from a StringResolver key, and the declared no-argument
 * constructor is made accessible and stored in the static fields. Every later call reuses it and
 * only calls newInstance. A failure at any step, including an exception thrown by the constructor
 * itself, is rethrown unchanged through throwWithoutSignature.
 */
package app.reflect;

import com.google.mlkit.vision.common.internal.zzf;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveInstanceFactoryD {
    private static Class<?> targetClass;
    private static Constructor<?> targetConstructor;

        // Lazily resolves the target class's no-arg constructor and returns a new instance built with it.
      public static zzf createInstanceD() {
         try {
            Class<?> cls = targetClass;
            Constructor<?> cons = targetConstructor;

            // Initialize target constructor if not already cached
            if (cons == null) {
               String className = StringResolver.resolve("68349");
               try {
                  // A missing class becomes NoClassDefFoundError, which the outer catch-all passes
                  // on as it is.
                  cls = ReflectionUtils.forName(className);
                  targetClass = cls;
               } catch (ClassNotFoundException e) {
                  throw new NoClassDefFoundError(e.getMessage());
               }

               // getDeclaredConstructor also returns a non-public constructor, so setAccessible is
               // needed before newInstance can use it.
               cons = cls.getDeclaredConstructor();
               cons.setAccessible(true);
               targetConstructor = cons;
            }

            Object[] args = new Object[0];
            Object instance;
            try {
               instance = cons.newInstance(args);
            } catch (InvocationTargetException e) {
               // Unwraps the exception so the caller sees what the constructor threw.
               throw e.getCause();
            }

            return (zzf) instance;
         } catch (Throwable throwable) {
            throw throwWithoutSignature(throwable);
         }
      }

      /**
       * The cast to T is erased, so checked throwables are rethrown without being declared.
       */
      @SuppressWarnings("unchecked")
      private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
         throw (T) throwable;
      }
}
