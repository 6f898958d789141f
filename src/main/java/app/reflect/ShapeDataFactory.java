/*
 * Creates a ShapeData through a no-argument constructor found by reflection, with the class named
 * by key 40556. The Constructor is looked up once, made accessible and cached in a static field
 * for later calls.
 */
package app.reflect;

import com.airbnb.lottie.model.content.ShapeData;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ShapeDataFactory {

    private static Class targetClass;
    private static Constructor targetConstructor;

    public static ShapeData createShapeData() throws IllegalAccessException, InstantiationException, NoSuchMethodException {

        ShapeData result;
        try {
            Class c = targetClass;
            Constructor constructor = targetConstructor;
            if (constructor == null) {

                String c_str = StringResolver.resolve("40556");

                try {
                    c = targetClass = ReflectionUtils.forName(c_str);
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }

                Class[] argumentsClasses = new Class[] {};
                // Only the named class is searched, since constructors are not inherited; a
                // missing constructor throws NoSuchMethodException, which the outer catch passes
                // on.
                constructor = c.getDeclaredConstructor(argumentsClasses);
                // Lets newInstance use the constructor even if it is not public.
                constructor.setAccessible(true);
                targetConstructor = constructor;
            }

            Object[] arguments = new Object[] {};
            try {
                result = (ShapeData) constructor.newInstance(arguments);
            } catch (InvocationTargetException e) {
                // An exception thrown by the constructor reaches the caller unwrapped.
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
        return result;

    }

    // Throws any throwable without it being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
