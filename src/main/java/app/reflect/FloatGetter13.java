package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatGetter13
{
	private static Class cachedClass;
	private static Method cachedMethod;

	public static float getFloat(java.lang.Object arg0)
	{
		try
		{
			Class c;
			Method m = cachedMethod;
			if (m == null)
			{
				String className = StringResolver.resolve("61720");
				String methodName = StringResolver.resolve("61721");
				try
				{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				Class[] paramTypes = {  };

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
							// The loop checks each class from the loaded one upward, and the first
							// class that declares this name and signature wins.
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

			Object[] args = {  };

			try
			{
				java.lang.Object result = m.invoke(arg0, args);
				// Unboxing a null result throws NullPointerException, which the outer catch passes
				// on.
				return (java.lang.Float) result;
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
