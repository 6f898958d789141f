/*
 * Calls a no-argument method on the given object and returns its result as a
 * NavigationBarPresenter; the class and method are resolved by name on the first call. The lookup
 * tries a public method, then climbs the superclasses for a declared one, makes it accessible and
 * caches it statically. An exception thrown inside the called method is rethrown directly rather
 * than wrapped.
 */
package app.reflect;

import com.google.android.material.navigation.NavigationBarPresenter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectPresenterGetter {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static NavigationBarPresenter getPresenter(Object target) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;

		// 未定義の場合
		if (method == null) {
			String className = StringResolver.resolve("58866");
			String methodName = StringResolver.resolve("58867");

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
			// The cast to NavigationBarPresenter fails with ClassCastException if the method
			// returns another type.
			return (NavigationBarPresenter) result;
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}


}
