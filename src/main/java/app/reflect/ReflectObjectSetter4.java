/*
 * Invokes a one-parameter method on the given object, passing the given argument; the class, the
 * method name and the parameter type are all resolved from strings on first use. The Method is
 * found publicly or by walking declared methods up the superclasses, made accessible and cached in
 * a static field. The called method's exception is unwrapped before it propagates.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectObjectSetter4 {

	private static Class cachedClass;
	private static Method cachedMethod;

	public static void setObject(Object target, Object arg) throws Throwable {
		Class clazz = cachedClass;
		Method method = cachedMethod;

		// 未定義の場合
		if (method == null) {
			String className = StringResolver.resolve("58506");
			String methodName = StringResolver.resolve("58507");

			// リフレクションでクラスを取得
			try {
				clazz = cachedClass = ReflectionUtils.forName(className);
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}

			// リフレクションでメソッドを取得
			// 引数の型もリフレクションで取得
			Class[] argTypes = new Class[] { ReflectionUtils.forName(StringResolver.resolve("58508")) };

			// The parameter type was resolved just above; a ClassNotFoundException there escapes
			// unconverted and leaves cachedMethod null, so the next call retries.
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
			// The argument is passed as is; invoke rejects it with IllegalArgumentException if it
			// does not fit the resolved parameter type.
			Object[] args = new Object[] { arg };
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}


}
