/*
 * Returns the int result of a no-argument method of the given object; the class and method are
 * resolved by name on the first call. The lookup tries a public method first, then declared
 * methods up the superclass chain. The Method is cached in a static field after being made
 * accessible. getInt declares no exceptions: every Throwable, including the unwrapped cause of an
 * invocation failure, is funnelled through sneakyThrow.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectIntCaller4 {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static int getInt(Object target) {
		try {
			Class clazz = cachedClass;
			Method method = cachedMethod;

			// 未定義の場合
			if (method == null) {
				String className = StringResolver.resolve("58937");
				String methodName = StringResolver.resolve("58938");

				// リフレクションでクラスを取得
				try {
					clazz = cachedClass = ReflectionUtils.forName(className);
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}

				// リフレクションでメソッドを取得
				// 引数なし
				Class[] argTypes = new Class[] {};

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


			// メソッドを実行して返すだけ
			try {
				Object result = method.invoke(target);
				return (Integer) result;
			} catch (InvocationTargetException e) {
				// Unwrapping here means the outer catch rethrows the called method's own
				// exception, not the reflection wrapper.
				throw e.getCause();
			}
		} catch (Throwable t) {
			// Checked reflection exceptions also pass through here unchanged, although getInt
			// declares none.
			throw sneakyThrow(t);
		}
	}

	// 検査例外を宣言せずにそのまま投げる
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure makes this throw the same object whatever T is inferred to be.
		throw (T) thrown;
	}


}
