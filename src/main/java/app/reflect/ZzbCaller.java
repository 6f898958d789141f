/*
 * Calls a no-argument method, named by resolved string keys, and returns its zzb result; no
 * instance is supplied. The first call resolves the class and method, makes the method accessible
 * and caches both in static fields. Later calls read the class from its field and invoke directly.
 */
package app.reflect;

import com.google.barhopper.deeplearning.zzb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzbCaller {
    private static Class targetClass;
    private static Method targetMethod;

    public static zzb fetchZzb() {
        try {

            // Read from the static field so the cached path still has a class to hand to invoke.
            Class targetClass = ZzbCaller.targetClass;
            Method m;
            if( (m=targetMethod)==null){
                String className = StringResolver.resolve("68321");
                String methodName = StringResolver.resolve("68322");

                try {
                    targetClass = ReflectionUtils.forName(className);
                    ZzbCaller.targetClass = targetClass;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }


                Class[] argTypes = {};


                try {
                    m = ReflectionUtils.getMethod(targetClass, methodName, argTypes);
                } catch (NoSuchMethodException ex) {
                    // not public: search the declared methods up the class hierarchy
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(targetClass, methodName, argTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            // Walks up one superclass per miss; the static field keeps the named
                            // class, not the superclass.
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                targetMethod = m;
            }

            Object[] args = {};
            try {
                // The class object goes in as the receiver; Method.invoke ignores the receiver
                // when the target method is static.
                return (zzb) m.invoke(targetClass, args);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is erased, so the throwable escapes unchanged and undeclared.
        throw (T) t;
    }
}
