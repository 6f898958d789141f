/*
 * Passes an int to a one-parameter method of the given object; the class and method are looked up
 * by resolved names on first use. Resolution tries a public method, then walks the superclasses
 * for a declared one, and the accessible Method is kept in a static field for later calls. setInt
 * declares no checked exceptions; sneakyThrow rethrows every failure unchanged, including the
 * unwrapped exception of the invoked method.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectIntConsumer {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static void setInt(Object target, int arg) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;

			// 未定義の場合
			if (method == null) {
				String className = StringResolver.resolve("58992");
				String methodName = StringResolver.resolve("58993");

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
				// The int is boxed to Integer here and unboxed by invoke to match the int
				// parameter.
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
		// Throws the argument itself; the declared RuntimeException return is never produced.
		throw (T) thrown;
	}


}
