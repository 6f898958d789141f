package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class IntArraySetter
{
	private static Class cachedClass;
	private static Method cachedMethod;

	public static void setIntArray(java.lang.Object arg0, int[] arg1)
	{
		try
		{
			Class c;
			Method m = cachedMethod;
			if (m == null)
			{
				String className = StringResolver.resolve("61609");
				String methodName = StringResolver.resolve("61610");
				try
				{
					c = ReflectionUtils.forName(className);
					cachedClass = c;
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
				// The parameter type is loaded outside the ClassNotFoundException handler above,
				// so a missing type propagates as ClassNotFoundException rather than
				// NoClassDefFoundError.
				Class[] paramTypes = { ReflectionUtils.forName(StringResolver.resolve("61611")) };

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

			// The int[] becomes the single argument and is not spread, since an int[] is not an
			// Object[].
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
