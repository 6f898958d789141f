/*
 * Invokes a one-int-argument method, named by resolved string keys, on the given object and
 * returns its zzb result. The first call resolves the class and method, makes the method
 * accessible and caches it in a static field. Later calls box the argument and invoke. Exceptions
 * thrown by the target come out unwrapped.
 */
package app.reflect;

import com.google.barhopper.deeplearning.zzb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzbIntCaller {
    private static Class targetClass;
    private static Method targetMethod;

    public static zzb callZzb(Object inst, int p1) {
        try {

            Class targetClass;
            Method m;
            if( (m=targetMethod)==null){
                String className = StringResolver.resolve("68359");
                String methodName = StringResolver.resolve("68360");

                try {
                    targetClass = ReflectionUtils.forName(className);
                    ZzbIntCaller.targetClass = targetClass;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }


                // The lookup matches a primitive int parameter, not an Integer.
                Class[] argTypes = {int.class};


                try {
                    m = ReflectionUtils.getMethod(targetClass, methodName, argTypes);
                } catch (NoSuchMethodException ex) {
                    // not public: search the declared methods up the class hierarchy
                    while (true) {
                        try {
                            m = ReflectionUtils.findDeclaredMethod(targetClass, methodName, argTypes);
                            break;
                        } catch (NoSuchMethodException e2) {
                            targetClass = targetClass.getSuperclass();
                        }
                    }
                }
                m.setAccessible(true);
                targetMethod = m;
            }

            // p1 is boxed to Integer here, and invoke unboxes it to fit the int parameter.
            Object[] args = {p1};
            try {
                return (zzb) m.invoke(inst, args);
            } catch (InvocationTargetException ex) {
                // Rethrows what the target threw instead of the reflective wrapper.
                throw ex.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The erased cast lets the original throwable escape undeclared.
        throw (T) t;
    }
}
