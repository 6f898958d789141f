// Stand-in for ML Kit: the bare type, as far as this project uses it.
package com.google.mlkit.vision.common.internal;

public class zzf {
}
