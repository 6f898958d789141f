/*
 * Builds a ScaleProvider by reflection through the no-argument constructor of a class named by
 * StringResolver. The constructor is looked up on the first call and cached in c.
 */
package app.reflect;

import com.google.android.material.transition.ScaleProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

/**Bridge pattern.
 * create ScaleProvider.
 */
public class ScaleProviderCtorBridge {

    /**
     * Null until the first lookup succeeds. It is the only test for whether a lookup is needed.
     */
    private static Constructor c;//private
    private static Class ic;//private

    public static ScaleProvider newScaleProvider() throws Throwable {
        Class cc = ic;
        Constructor cm = c;
        if (cm == null) {
            String className = StringResolver.resolve("63907");
            try {
                ic = cc = ReflectionUtils.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            // Also matches a non-public constructor, so setAccessible must run before newInstance.
            cm = cc.getDeclaredConstructor();
            cm.setAccessible(true);
            c = cm;
        }
        Object ret;
        Object[] args = new Object[]{};
        try {
            ret = cm.newInstance(args);
        } catch (InvocationTargetException e) {
            // Rethrows the constructor's own failure rather than InvocationTargetException.
            throw e.getCause();
        }
        return (ScaleProvider) ret;
    }

}
