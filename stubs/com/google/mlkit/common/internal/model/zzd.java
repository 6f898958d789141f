// Stand-in for ML Kit: the bare type, as far as this project uses it.
package com.google.mlkit.common.internal.model;

public class zzd {
}
