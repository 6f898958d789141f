package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class StateListAnimatorGetter
{
	private static Class cachedClass;
	private static Method cachedMethod;

	/**
	 * IllegalAccessException is declared, but the catch-all below intercepts it and rethrows it
	 * unchanged, together with any other throwable.
	 */
	public static android.animation.StateListAnimator getStateListAnimator(java.lang.Object arg0)
		throws IllegalAccessException
	{
		try
		{
			Class c;
			Method m = cachedMethod;
			if (m == null)
			{
				String className = StringResolver.resolve("61762");
				String methodName = StringResolver.resolve("61763");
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
				// A null result passes through as null, since a reference cast does not unbox; a
				// result of another type throws ClassCastException.
				return (android.animation.StateListAnimator) result;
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
