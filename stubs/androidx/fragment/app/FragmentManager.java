// Stand-in for AndroidX: the bare type, as far as this project uses it.
package androidx.fragment.app;

public class FragmentManager {
}
