/*
 * Builds a FadeProvider by reflection from the no-argument constructor of a class named through
 * StringResolver. The Constructor is looked up once and kept in c.
 */
package app.reflect;

import com.google.android.material.transition.FadeProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * create instance of opaque class.
 */
public class FadeProviderCtorBridge {

    /**
     * Cached Constructor, null until the first lookup completes.
     */
    private static Constructor c;
    private static Class ic;

    public static FadeProvider newFadeProvider() throws Throwable {
        Class cc = ic;
        Constructor cm = c;
        if (cm == null) {
            String className = StringResolver.resolve("63753");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // getDeclaredConstructor also reaches non-public constructors, which is why
            // setAccessible follows.
            cm = cc.getDeclaredConstructor();
            cm.setAccessible(true);
            c = cm;
        }
        Object ret;
        Object[] args = new Object[]{};
        try {
            ret = cm.newInstance(args);
        } catch (InvocationTargetException e) {
            // Callers see the constructor's own exception, not the reflection wrapper.
            throw e.getCause();
        }
        return (FadeProvider) ret;
    }

}
