package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class FloatReader7
{
	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * The declared IllegalAccessException is only a declaration: the catch-all below catches it
	 * with everything else and rethrows it unchanged.
	 */
	public static float readFloat(java.lang.Object arg0)
		throws IllegalAccessException
	{
		try
		{
			Class c;
			Method m = cachedMethod;
			if (m == null)
			{
				String className = StringResolver.resolve("61680");
				String methodName = StringResolver.resolve("61681");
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
							m = ReflectionUtils.findDeclaredMethod(c, methodName, paramTypes);
							break;
						}
						catch (NoSuchMethodException e2)
						{
							c = c.getSuperclass();
						}
					}
				}

				// Opening access lets the fallback path call a non-public declared method, which
				// invoke would otherwise reject with IllegalAccessException.
				m.setAccessible(true);
				cachedMethod = m;
			}

			Object[] args = {  };

			try
			{
				java.lang.Object result = m.invoke(arg0, args);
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
