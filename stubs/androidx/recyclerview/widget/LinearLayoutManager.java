// Stand-in for AndroidX: the bare type, as far as this project uses it.
package androidx.recyclerview.widget;

/**
 * Extends nothing here, unlike AndroidX's, which extends RecyclerView.LayoutManager.
 */
public class LinearLayoutManager {
}
