/*
 * Calls an int-taking, int-returning method on the given object; the class and method are looked
 * up by name on the first call and cached in a static field. The lookup asks only for a declared
 * method of the named class, with no public lookup and no superclass walk. Any failure, checked or
 * not, leaves through sneakyThrow, so the public method declares no exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectIntArgGetter {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static int getIntWithArg(Object target, int arg) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;

			// 未定義の場合
			if (method == null) {
				String className = StringResolver.resolve("58789");
				String methodName = StringResolver.resolve("58790");

				// リフレクションでクラスを取得
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}

				// リフレクションでメソッドを取得
				// 引数(int)
				Class[] argTypes = new Class[] { int.class };

				// 宣言されたメソッドを取得
				method = ReflectionUtils.findDeclaredMethod(clazz, methodName, argTypes);

				// プライベートメソッドのアクセスを許可
				method.setAccessible(true);

				cachedMethod = method;
			}


			// メソッドを実行して返すだけ
			try {
				Object[] args = new Object[] { arg };
				Object result = method.invoke(target, args);
				// The boxed Integer from invoke is unboxed to the int return value.
				return (Integer) result;
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// 検査例外を宣言せずにそのまま投げる
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}


}
