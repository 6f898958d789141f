/*
 * Invokes a one-argument method, named by resolved string keys, on the given object and returns
 * its zze result. The parameter type is also loaded by name. The first call resolves the class,
 * parameter type and method, makes the method accessible and caches it in a static field. Later
 * calls invoke directly. Exceptions from the target come out unwrapped.
 */
package app.reflect;

import com.google.barhopper.deeplearning.zze;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ZzeObjectCaller {
    private static Class targetClass;
    private static Method targetMethod;

    public static zze callZze(Object inst, Object p1) {
        try {

            Class targetClass;
            Method m;
            if( (m=targetMethod)==null){
                String className = StringResolver.resolve("68552");
                String methodName = StringResolver.resolve("68553");

                try {
                    targetClass = ReflectionUtils.forName(className);
                    ZzeObjectCaller.targetClass = targetClass;
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }


                // The parameter class is loaded by name too; if it is missing, its
                // ClassNotFoundException is not converted like the one above and escapes as is
                // through the outer catch.
                Class[] argTypes = {ReflectionUtils.forName(StringResolver.resolve("68554"))};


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

            // p1 is passed as is; invoke rejects it with IllegalArgumentException if it is not an
            // instance of the resolved parameter type.
            Object[] args = {p1};
            try {
                return (zze) m.invoke(inst, args);
            } catch (InvocationTargetException ex) {
                // Rethrows the target's own exception rather than the reflective wrapper.
                throw ex.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The erased cast lets any throwable pass through undeclared.
        throw (T) t;
    }
}
