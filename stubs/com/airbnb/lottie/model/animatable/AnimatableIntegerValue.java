// Stand-in for Lottie: the bare type, as far as this project uses it.
package com.airbnb.lottie.model.animatable;

public class AnimatableIntegerValue {
}
