// Stand-in for Lottie: the bare type, as far as this project uses it.
package com.airbnb.lottie.parser;

public class DropShadowEffect {
}
