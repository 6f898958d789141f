/*
 * Creates a VisibilityAnimatorProvider by reflectively calling a no-argument method on a class
 * named through StringResolver. On the first call the method is found, either by a public lookup
 * or by searching declared methods from the class upward. It is then made accessible and kept in
 * m, and subsequent calls skip the lookup and invoke it.
 */
package app.reflect;

import com.google.android.material.transition.VisibilityAnimatorProvider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * create VisibilityProvider .
 */
public class VisibilityProviderMethodBridge {

    /**
     * Cached Method, null until the lookup and setAccessible have both succeeded.
     */
    private static Method m;
    private static Class ic;

    public static VisibilityAnimatorProvider createVisibilityProvider() throws Throwable {
        Method mc = m;
        Class cc = ic;
        if (mc == null) {
            String className = StringResolver.resolve("63833");
            String mName = StringResolver.resolve("63834");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] params = new Class[]{};
            try {
                // If this throws NoSuchMethodException, the loop searches declared methods on cc
                // and then each superclass.
                mc = ReflectionUtils.getMethod(cc, mName, params);
            } catch (NoSuchMethodException e) {
                while (true) {
                    try {
                        mc = ReflectionUtils.findDeclaredMethod(cc, mName, params);
                        break;
                    } catch (NoSuchMethodException ignore) {
                        // Moving to the superclass lets the search find a method that cc inherits
                        // but does not declare.
                        cc = cc.getSuperclass();
                    }
                }
            }
            mc.setAccessible(true);
            m = mc;
        }
        Object ret;
        Object[] args = new Object[]{};
        try {
            // The receiver cc is ignored by Method.invoke when the method is static.
            ret = mc.invoke(cc, args);
        } catch (InvocationTargetException e) {
            // Callers receive the target's own exception instead of the reflection wrapper.
            throw e.getCause();
        }
        return (VisibilityAnimatorProvider) ret;
    }

}
