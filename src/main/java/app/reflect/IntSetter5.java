package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntSetter5
{
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void setInt(java.lang.Object arg0, int arg1)
	{
		try
		{
			Class c;
			Method m = cachedMethod;
			if (m == null)
			{
				String className = StringResolver.resolve("61643");
				String methodName = StringResolver.resolve("61644");
				try
				{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				// Integer.TYPE is the primitive int class, so only a method taking int matches,
				// not one taking Integer.
				Class[] paramTypes = { Integer.TYPE };

				try
				{
					m = ReflectionUtils.getMethod(c, methodName, paramTypes);
				}
				catch (NoSuchMethodException e)
				{
					// Fall back to declared methods, walking up the class hierarchy
					while (true)
					{
						try
						{
							m = ReflectionUtils.findDeclaredMethod(c, methodName, paramTypes);
							break;
						}
						catch (NoSuchMethodException e2)
						{
							c = c.getSuperclass();
						}
					}
				}

				m.setAccessible(true);
				cachedMethod = m;
			}

			// arg1 is boxed to Integer here, and invoke unboxes it back for the int parameter.
			Object[] args = { arg1 };

			try
			{
				m.invoke(arg0, args);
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
