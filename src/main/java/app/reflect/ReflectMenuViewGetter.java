/*
 * Calls a no-argument method on the given object and returns its result as a MenuView; the class
 * and method are looked up by name on first use. The Method is found publicly or by a declared
 * search up the superclasses, made accessible and cached statically, so later calls only invoke
 * it. An exception thrown by the called method is unwrapped and rethrown.
 */
package app.reflect;

import androidx.appcompat.view.menu.MenuView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectMenuViewGetter {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static MenuView getMenuView(Object target) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;

		// 未定義の場合
		if (method == null) {
			String className = StringResolver.resolve("58709");
			String methodName = StringResolver.resolve("58710");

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
			// The result is cast to MenuView; a return of another type would fail with
			// ClassCastException here.
			return (MenuView) result;
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}


}
