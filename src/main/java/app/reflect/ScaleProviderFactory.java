/*
 * Builds a ScaleProvider by calling a constructor that takes a boolean, on a class whose name is
 * resolved from a key. The Constructor is looked up once with getDeclaredConstructor on that class
 * only, since constructors are not inherited, then made accessible and cached in static fields.
 */
package app.reflect;

import com.google.android.material.transition.ScaleProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ScaleProviderFactory {

    private static Class targetClass;
    private static Constructor targetConstructor;

    public static ScaleProvider createScaleProvider(boolean a) throws Throwable {
        Class cls = targetClass;
        Constructor constructor = targetConstructor;
        if (constructor == null) {
            String str = StringResolver.resolve("63659");
            try {
                cls = targetClass = ReflectionUtils.forName(str);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            constructor = cls.getDeclaredConstructor(boolean.class);
            constructor.setAccessible(true);
            targetConstructor = constructor;
        }
        try {
            return (ScaleProvider) constructor.newInstance(new Object[]{a});
        } catch (InvocationTargetException e) {
            // The constructor's own exception is rethrown in place of the reflection wrapper.
            throw e.getCause();
        }
    }

}
