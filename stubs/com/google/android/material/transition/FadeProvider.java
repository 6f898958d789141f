// Stand-in for Material Components: the bare type, as far as this project uses it.
package com.google.android.material.transition;

/**
 * Implements nothing here; the library class implements VisibilityAnimatorProvider.
 */
public class FadeProvider {
}
