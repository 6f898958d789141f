/*
 * Calls a no-parameter method, located by reflection, on a caller-supplied object, ignoring any
 * result. On the first call, the class and method names come from StringResolver keys, the public
 * lookup is tried before a declared-method search up the class hierarchy, and the accessible
 * Method is cached. Later calls reuse it directly. An exception from the target is unwrapped, and
 * every throwable is rethrown unchanged through throwWithoutSignature.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveVoidInvokerB {
    private static Class<?> targetClass;
    private static Method targetMethod;

    // Invokes a lazily-resolved no-argument method on the provided object.

   public static void invokeVoidB(Object obj) {
      try {
         Class<?> cls = ReflectiveVoidInvokerB.targetClass;
         Method m = ReflectiveVoidInvokerB.targetMethod;

         // A null cached Method is the only trigger for resolution. If resolution fails part-way,
         // it is retried on the next call.
         if (m == null) {
            String className = StringResolver.resolve("68313");
            String methodName = StringResolver.resolve("68314");
            try {
               cls = ReflectionUtils.forName(className);
               ReflectiveVoidInvokerB.targetClass = cls;
            } catch (ClassNotFoundException e) {
               throw new NoClassDefFoundError(e.getMessage());
            }
            // With no parameter types, only the no-argument overload can match.
            Class<?>[] paramTypes = new Class[0];
            try {
               m = ReflectionUtils.getMethod(cls, methodName, paramTypes);
            } catch (NoSuchMethodException e) {
               // klass starts at the loaded class and moves to each superclass after a
               // NoSuchMethodException, stopping at the first declared match.
               Class<?> klass = cls;
               while (true) {
                  try {
                     m = ReflectionUtils.findDeclaredMethod(klass, methodName, paramTypes);
                     break;
                  } catch (NoSuchMethodException ex) {
                     klass = klass.getSuperclass();
                  }
               }
            }
            // Needed for a non-public match, and set before the Method is cached for reuse.
            m.setAccessible(true);
            ReflectiveVoidInvokerB.targetMethod = m;
         }
         Object[] args = new Object[0];
         try {
            m.invoke(obj, args);
         } catch (InvocationTargetException e) {
            // Rethrows the target's own exception instead of the reflection wrapper.
            throw e.getCause();
         }
      } catch (Throwable throwable) {
         throw throwWithoutSignature(throwable);
      }
   }

    /**
     * The erased cast rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwWithoutSignature(Throwable throwable) throws T {
      throw (T) throwable;
    }
}
