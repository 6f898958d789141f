/*
 * Creates a BarhopperV3 by calling the no-argument constructor of a class whose name comes from a
 * resolved string key. On the first call the constructor is found, made accessible and cached in a
 * static field. Each call then builds a new instance.
 */
package app.reflect;

import com.google.android.libraries.barhopper.BarhopperV3;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BarhopperV3Factory {
    private static Class targetClass;
    private static Constructor targetConstructor;

    public static BarhopperV3 create() {
        try {

            Class targetClass;
            Constructor c;
            if( (c=targetConstructor)==null){
                String className = StringResolver.resolve("68210");
                try {
                    targetClass = BarhopperV3Factory.targetClass = ReflectionUtils.forName(className);
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                c = targetClass.getDeclaredConstructor();
                // Lets a non-public constructor be called.
                c.setAccessible(true);
                targetConstructor = c;
            }
            Object[] args ={};
            try {
                return (BarhopperV3) c.newInstance(args);
            } catch (InvocationTargetException ex) {
                // Rethrows what the constructor itself threw, not the reflective wrapper around
                // it.
                throw ex.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is erased, so the original throwable escapes unchanged. The RuntimeException
        // return type lets callers write throw sneakyThrow(t).
        throw (T) t;
    }
}
