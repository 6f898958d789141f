/*
 * Creates a new zzc on each call through a no-argument constructor located by reflection. The
 * class name is resolved from a StringResolver key on the first call, and its declared no-argument
 * constructor is made accessible and cached. Later calls go straight to newInstance. Exceptions
 * from the constructor are unwrapped, and every throwable is rethrown unchanged through
 * throwWithoutSignature.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveInstanceFactoryC {
    private static Class<?> targetClass;
    private static Constructor<?> targetConstructor;

    // Lazily resolves the target class's no-arg constructor and returns a new instance built with it.
public static com.google.mlkit.vision.common.internal.zzc createInstanceC() {
      try {
         Class<?> cls = targetClass;
         Constructor<?> cons = targetConstructor;

         // The lookup runs while no constructor is cached. If it fails part-way, nothing is stored
         // and the next call tries again.
         if (cons == null) {
            String className = StringResolver.resolve("68208");
            try {
               cls = ReflectionUtils.forName(className);
               targetClass = cls;
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }

            // A class with no no-argument constructor makes this throw NoSuchMethodException,
            // which is rethrown below as it is.
            cons = cls.getDeclaredConstructor();

            cons.setAccessible(true);
            targetConstructor = cons;
         }

         Object[] args = new Object[0];
         Object instance;
         try {
            instance = cons.newInstance(args);
         } catch (InvocationTargetException e) {
            // The unwrap gives the caller the exception raised inside the constructor.
            throw e.getCause();
         }

         return (com.google.mlkit.vision.common.internal.zzc) instance;
      } catch (Throwable throwable) {
         throw throwWithoutSignature(throwable);
      }
   }

    /**
     * The erased generic cast lets any throwable, checked or not, escape without being declared.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
      throw (T) throwable;
    }
}
