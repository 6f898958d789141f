/*
 * Creates an instance of a class named by a resolved string, through its declared one-parameter
 * constructor, and returns it as a BottomNavigationMenuView. The parameter type is itself resolved
 * by name. The Constructor is looked up once, made accessible and cached in a static field.
 * Reflection's checked exceptions are declared, while an exception thrown inside the constructor
 * is rethrown through sneakyThrow without declaration.
 */
package app.reflect;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.reflect3.ReflectionUtils;
import app.strings.StringResolver;

public class ReflectMenuViewConstructor {

	private static Class cachedClass;
	private static Constructor cachedConstructor;

	public static BottomNavigationMenuView newMenuView(Object arg) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException {
		Class clazz = cachedClass;
		Constructor constructor = cachedConstructor;

		// 未定義の場合
		if (constructor == null) {
			String className = StringResolver.resolve("58665");

			// リフレクションでクラスを取得
			try {
				clazz = cachedClass = ReflectionUtils.forName(className);
			} catch (ClassNotFoundException e) {
				// Only the class lookup is converted; a ClassNotFoundException for the parameter
				// type below propagates as declared.
				throw new NoClassDefFoundError(e.getMessage());
			}


			// リフレクションでコンストラクタを取得
			// 引数の型もリフレクションで取得
			constructor = clazz.getDeclaredConstructor(ReflectionUtils.forName(StringResolver.resolve("58666")));

			// プライベートコンストラクタのアクセスを許可
			constructor.setAccessible(true);

			// cachedConstructor alone decides whether this block runs again.
			cachedConstructor = constructor;
		}


		// 構築して返すだけ
		try {
			Object[] args = new Object[] { arg };
			Object result = constructor.newInstance(args);
			return (BottomNavigationMenuView) result;
		} catch (InvocationTargetException e) {
			// Unwrapping lets the constructor's own exception reach the caller, although
			// newMenuView declares only reflection exceptions.
			throw sneakyThrow(e.getCause());
		}
	}

	// 検査例外を宣言せずにそのまま投げる
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure makes this throw the original object unchanged.
		throw (T) thrown;
	}


}
