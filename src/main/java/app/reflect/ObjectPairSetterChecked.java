package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ObjectPairSetterChecked
{
	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * The declared checked exceptions are not the only ones that can escape: rethrow lets any
	 * throwable out as is.
	 */
	public static void setChecked(java.lang.Object arg0, java.lang.Object arg1)
		throws ClassNotFoundException, IllegalAccessException
	{
		try
		{
			Method m;
			Class c = cachedClass;
			m = cachedMethod;
			if (m == null)
			{
				String className = StringResolver.resolve("61797");
				String methodName = StringResolver.resolve("61798");
				try
				{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				// Loading the parameter type is not wrapped like the class load, so a missing type
				// surfaces as ClassNotFoundException.
				Class[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("61799")) };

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

			Object[] args = { arg1 };

			try
			{
				m.invoke(arg0, args);
			}
			catch (InvocationTargetException e)
			{
				// Unwrapping means the caller sees the target method's own exception.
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
