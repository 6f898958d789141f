package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ContextGetter15
{
	private static Class cachedClass;
	private static Method cachedMethod;

	public static android.content.Context getContext(java.lang.Object arg0)
		throws Throwable
	{
		Class c;
		Method m = cachedMethod;
		if (m == null)
		{
			String className = StringResolver.resolve("61877");
			String methodName = StringResolver.resolve("61878");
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

			m.setAccessible(true);
			cachedMethod = m;
		}

		Object[] args = {  };

		try
		{
			java.lang.Object result = m.invoke(arg0, args);
			return (android.content.Context) result;
		}
		catch (InvocationTargetException e)
		{
			// Unwrapping gives the caller the exception the target method threw, not the
			// reflection wrapper around it.
			throw e.getCause();
		}
	}
}
