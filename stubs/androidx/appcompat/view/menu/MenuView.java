// Stand-in for AndroidX: the bare type, as far as this project uses it.
package androidx.appcompat.view.menu;

/**
 * A class here, while AndroidX declares MenuView an interface.
 */
public class MenuView {
}
