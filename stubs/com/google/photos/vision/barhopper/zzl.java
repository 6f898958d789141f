// Stand-in for ML Kit barhopper: the bare type, as far as this project uses it.
package com.google.photos.vision.barhopper;

public class zzl {
}
