/*
 * Creates a FadeThroughProvider through the no-argument constructor of a class whose name
 * StringResolver returns. The first call caches that Constructor in c.
 */
package app.reflect;

import com.google.android.material.transition.FadeThroughProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**
 * create ThroughProv .
 */
public class FadeThroughProviderCtorBridge {

    /**
     * Null until the first call finds and opens the constructor.
     */
    private static Constructor c;
    private static Class ic;

    public static FadeThroughProvider newFadeThroughProvider() throws Throwable {
        Class cc = ic;
        Constructor cm = c;
        if (cm == null) {
            String className = StringResolver.resolve("64041");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // The declared lookup finds non-public constructors too, so setAccessible is needed
            // before use.
            cm = cc.getDeclaredConstructor();
            cm.setAccessible(true);
            c = cm;
        }
        Object ret;
        Object[] args = new Object[]{};
        try {
            // An empty argument array matches the no-argument constructor.
            ret = cm.newInstance(args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (FadeThroughProvider) ret;
    }

}
