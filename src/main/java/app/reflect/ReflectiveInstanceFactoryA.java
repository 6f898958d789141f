/*
 * Creates a new zzg on each call through a no-argument constructor located by reflection. The
 * first call resolves the class name from a StringResolver key, takes its declared no-argument
 * constructor, makes it accessible and caches both. Later calls only call newInstance. Exceptions
 * from the constructor are unwrapped and, like every other failure, rethrown unchanged.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveInstanceFactoryA {
    private static Class<?> targetClass;
    private static Constructor<?> targetConstructor;

    // Lazily resolves the target class's no-arg constructor and returns a new instance built with it.
   public static com.google.mlkit.vision.common.internal.zzg createInstanceA() {
      try {
         Class<?> cls = targetClass;
         Constructor<?> cons = targetConstructor;

         // Only the constructor cache is tested. If the lookup fails after the class loads, the
         // next call retries it from the start.
         if (cons == null) {
            String className = StringResolver.resolve("68092");
            try {
               cls = ReflectionUtils.forName(className);
               targetClass = cls;
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }

            // Throws NoSuchMethodException if the class declares no no-argument constructor. The
            // catch-all rethrows that exception as it is.
            cons = cls.getDeclaredConstructor();

            cons.setAccessible(true);
            targetConstructor = cons;
         }

         Object[] args = new Object[0];
         Object instance;
         try {
            instance = cons.newInstance(args);
         } catch (InvocationTargetException e) {
            // Unwraps the exception so the constructor's own exception reaches the caller.
            throw e.getCause();
         }

         return (com.google.mlkit.vision.common.internal.zzg) instance;
      } catch (Throwable throwable) {
         throw throwWithoutSignature(throwable);
      }
   }

    /**
     * The erased cast rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
      throw (T) throwable;
    }
}
