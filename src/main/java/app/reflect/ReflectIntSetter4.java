/*
 * Passes an int to a one-parameter method of the given object; the class and method are looked up
 * by name on first use and cached statically. The lookup prefers a public method and otherwise
 * walks from the named class toward its superclasses until one declares a matching method. Every
 * failure, including the unwrapped exception of the invoked method, is rethrown through
 * sneakyThrow, so setInt declares no exceptions.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectIntSetter4 {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static void setInt(Object target, int arg) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;

			// 未定義の場合
			if (method == null) {
				String className = StringResolver.resolve("58974");
				String methodName = StringResolver.resolve("58975");

				// リフレクションでクラスを取得
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}

				// リフレクションでメソッドを取得
				// 引数(int)
				Class[] argTypes = new Class[] { int.class };

				try {
					// 公開メソッドを取得
					method = ReflectionUtils.getMethod(clazz, methodName, argTypes);
				} catch (NoSuchMethodException e) {

					// 公開メソッドでなかった場合はクラス階層を遡りながら検索する
					while (true) {
						try {
							method = ReflectionUtils.findDeclaredMethod(clazz, methodName, argTypes);
							break;
						} catch (NoSuchMethodException e2) {
							// クラス階層を遡る
							clazz = clazz.getSuperclass();
						}
					}
				}

				// プライベートメソッドのアクセスを許可
				method.setAccessible(true);

				cachedMethod = method;
			}


			// メソッドを実行
			try {
				// Boxing to Integer here is undone by invoke for the int parameter.
				Object[] args = new Object[] { arg };
				method.invoke(target, args);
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
		// Erasure makes this throw the argument unchanged, bypassing checked-exception
		// declarations.
		throw (T) thrown;
	}


}
