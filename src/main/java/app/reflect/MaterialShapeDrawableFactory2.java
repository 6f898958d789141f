package app.reflect;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class MaterialShapeDrawableFactory2
{
	private static Class cachedClass;
	private static Constructor cachedConstructor;

	public static MaterialShapeDrawable create(java.lang.Object arg0)
		throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException
	{
		try
		{
			Class cls;
			Constructor cons = cachedConstructor;
			cls = cachedClass;
			if (cons == null)
			{
				String className = StringResolver.resolve("61463");
				try
				{
					cls = ReflectionUtils.forName(className);
					cachedClass = cls;
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				// Only the loaded class's own constructors are searched, with no superclass walk,
				// because constructors are not inherited; if none matches, NoSuchMethodException
				// propagates.
				cons = cls.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("61464")));
				cons.setAccessible(true);
				cachedConstructor = cons;
			}

			Object[] args = { arg0 };

			try
			{
				return (com.google.android.material.shape.MaterialShapeDrawable) cons.newInstance(args);
			}
			catch (InvocationTargetException e)
			{
				throw e.getCause();
			}
		}
		catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
	{
		throw (T) t;
	}
}
