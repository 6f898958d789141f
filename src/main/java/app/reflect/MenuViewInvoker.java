/*
 * Calls a no-argument method, located by two names from StringResolver, on the given host and
 * returns its result as a NavigationRailMenuView. The method is found once among those declared
 * directly on the loaded class, made accessible and cached in a static field. Later calls invoke
 * the cached method directly. Failures, a missing method included, reach the caller unchanged but
 * undeclared through rethrowUnchecked.
 */
package app.reflect;

import com.google.android.material.navigationrail.NavigationRailMenuView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class MenuViewInvoker {
    public static NavigationRailMenuView getMenuView(Object host) {
        try {
            Method method = targetMethod;

            if (method == null) {
                String targetClassName  = StringResolver.resolve("61653");
                String targetMethodName = StringResolver.resolve("61654");
                try {
                    targetClass = ReflectionUtils.forName(targetClassName);
                } catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }

                Class[] paramTypes = new Class[]{};
                // There is no public lookup or superclass walk here, so a method that only a
                // superclass declares throws NoSuchMethodException.
                method = ReflectionUtils.findDeclaredMethod(targetClass, targetMethodName, paramTypes);
                method.setAccessible(true);

                targetMethod = method;
            }

            Object[] args = new Object[]{};

            Object result;
            try {
                // If the method is static, invoke ignores host; if it is an instance method, a
                // null host throws NullPointerException.
                result = method.invoke(host, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A null result comes back as null, and a result of any other type fails this cast
            // with ClassCastException.
            return (NavigationRailMenuView) result;
        } catch (Throwable throwable) {
            // Every failure, lookup or call, is rethrown as it is, without being declared.
            throw rethrowUnchecked(throwable);
        }
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends java.lang.Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T { throw (T) throwable; }


    private static Class targetClass;
    private static Method targetMethod;
}
