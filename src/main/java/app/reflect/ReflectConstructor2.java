/*
 * Creates a NavigationBarPresenter by calling the no-argument constructor of a class whose name is
 * resolved from a string key. The constructor is looked up and made accessible only while
 * cachedConstructor is null, and is then reused on every later call.
 */
package app.reflect;

import com.google.android.material.navigation.NavigationBarPresenter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectConstructor2 {
    private static Class cachedClass;
    private static Constructor cachedConstructor;

    public static NavigationBarPresenter newNavigationBarPresenter() throws Throwable {
        Class cls = cachedClass;
        Constructor ctor = cachedConstructor;
        // Only the constructor is tested. Once it is cached, cls is never read again, and
        // cachedClass serves only as a record of the resolved class.
        if (ctor == null) {
            String fqn = StringResolver.resolve("62362");
            try {
                cls = cachedClass = ReflectionUtils.forName(fqn);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            Class[] params = new Class[]{};
            ctor = cls.getDeclaredConstructor(params);
            ctor.setAccessible(true);
            cachedConstructor = ctor;
        }
        Object[] args = new Object[]{};
        Object result;
        try {
            result = ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            // Rethrows the exception raised inside the constructor itself, so callers do not see
            // the reflective wrapper.
            throw e.getCause();
        }
        final NavigationBarPresenter casted = (NavigationBarPresenter) result;
        return casted;
    }

}
