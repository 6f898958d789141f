/*
 * Calls a no-argument method that returns a boolean on a given object through reflection. The
 * method is looked up once and kept in a static field for later calls. The class and method names
 * come from StringResolver under fixed keys, the class is loaded through ReflectionUtils, and the
 * method is made accessible before it is cached. Every failure, checked or not, reaches the caller
 * unwrapped through rethrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class BooleanGetterBridge2 {
    /**
     * Null until the first lookup completes; once set, later calls skip resolution and go straight
     * to invoke.
     */
    private static Method targetMethod;
    private static Class targetClass;

    public static boolean invokeBooleanGetter(final Object target) throws IllegalAccessException {
        try {
            final Class clazz = BooleanGetterBridge2.targetClass;
            Method targetMethod;
            // A failed lookup never stores anything here, so the next call repeats the whole
            // resolution.
            if ((targetMethod = BooleanGetterBridge2.targetMethod) == null) {
                final String className = StringResolver.resolve("40464");
                final String methodName = StringResolver.resolve("40465");
                Class resolvedClass;
                try {
                    resolvedClass = ReflectionUtils.forName(className);
                    BooleanGetterBridge2.targetClass = resolvedClass;
                }
                catch (ClassNotFoundException ex) {
                    // A missing class is turned into an unchecked error, the same kind the runtime
                    // raises when a linked class cannot be found.
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                final Class[] paramTypes = new Class[0];
                try {
                    targetMethod = ReflectionUtils.getMethod(resolvedClass, methodName, paramTypes);
                }
                catch (NoSuchMethodException ex) {
                    // Walk up the hierarchy until a declared method matches
                    Class superclass = resolvedClass;
                    // Only reached when getMethod found nothing; each NoSuchMethodException moves
                    // the search one superclass up, and the first class that declares the
                    // no-argument method ends the loop.
                    while (true) {
                        try {
                            targetMethod = ReflectionUtils.findDeclaredMethod(superclass, methodName, paramTypes);
                        }
                        catch (NoSuchMethodException notDeclared) {
                            superclass = superclass.getSuperclass();
                            continue;
                        }
                        break;
                    }
                }
                // Lets invoke reach the method even when it is not public; done before caching so
                // a cached method never needs this step again.
                targetMethod.setAccessible(true);
                BooleanGetterBridge2.targetMethod = targetMethod;
            }
            final Object[] args = new Object[0];
            try {
                // The result is cast to Boolean and then unboxed, so a null return from the target
                // raises NullPointerException here.
                return ((Boolean)targetMethod.invoke(target, args));
            }
            catch (InvocationTargetException ex) {
                // Throws the target method's own exception instead of the reflection wrapper
                // around it.
                throw ex.getCause();
            }
        }
        catch (Throwable t) {
            // Also catches the NoClassDefFoundError and the lookup exceptions above, and passes
            // each one on unchanged.
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write throw rethrow(t) so the compiler sees the path end; T is inferred as an
        // unchecked type, which lets a checked exception pass undeclared. The method never returns
        // normally.
        throw (T) thrown;
    }
}
