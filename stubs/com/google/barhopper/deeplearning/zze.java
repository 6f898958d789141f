// Stand-in for ML Kit barhopper: the bare type, as far as this project uses it.
package com.google.barhopper.deeplearning;

public class zze {
}
