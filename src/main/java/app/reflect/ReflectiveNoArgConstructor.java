/*
 * Creates an instance of a class named by StringResolver.resolve through its no-argument
 * constructor and returns it cast to zznz. The Constructor is looked up once, made accessible and
 * cached in a static field, so later calls only call newInstance. Any Throwable is rethrown
 * unchecked through sneakyThrow, including the constructor's own exception after it is unwrapped
 * from InvocationTargetException.
 */
package app.reflect;

import com.google.android.gms.internal.mlkit_common.zznz;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectiveNoArgConstructor {

    private static Class targetClass;
    /**
     * Null until the first lookup finishes; once set, it is reused by every later call.
     */
    private static Constructor targetConstructor;

    public static zznz createNoArg() {
        Object r;
        try {
            // Copy field to local variable
            Class targetClass = ReflectiveNoArgConstructor.targetClass;
            Constructor targetConstructor = ReflectiveNoArgConstructor.targetConstructor;

            if (targetConstructor == null) {
                String className = StringResolver.resolve("52737");
                Class clazz;
                try {
                    clazz = ReflectionUtils.forName(className);
                    ReflectiveNoArgConstructor.targetClass = clazz;
                } catch (ClassNotFoundException cause) {
                    String message = cause.getMessage();
                    // A missing class is rethrown as NoClassDefFoundError with the same message.
                    throw new NoClassDefFoundError(message);
                }
                // getDeclaredConstructor searches only constructors declared by this class, not
                // its superclasses; if there is no no-argument one, NoSuchMethodException
                // propagates through sneakyThrow.
                Constructor declaredConstructor = clazz.getDeclaredConstructor();
                // Lets newInstance call the constructor even if it is private.
                declaredConstructor.setAccessible(true);
                targetConstructor = declaredConstructor;
                ReflectiveNoArgConstructor.targetConstructor = targetConstructor; // Publish to field
            }
            try {
                r = targetConstructor.newInstance(new Object[0]);
            } catch (InvocationTargetException cause) {
                // Exceptions thrown inside the constructor arrive wrapped in
                // InvocationTargetException, so the cause is rethrown.
                throw cause.getCause();
            }
            return (zznz) r;
        } catch (Throwable t) {
            sneakyThrow(t);
            // Unreachable, since sneakyThrow always throws.
            return null;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // The erased cast throws the original throwable unchanged.
        throw (T) exception;
    }
}
