// Stand-in for Google Play services: the bare type, as far as this project uses it.
package com.google.android.gms.internal.mlkit_common;

public class zzpk {
}
