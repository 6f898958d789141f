// Stand-in for the Capacitor plugins: the bare type, as far as this project uses it.
package com.capacitorjs.plugins.camera;

public class CameraBottomSheetDialogFragment {
}
