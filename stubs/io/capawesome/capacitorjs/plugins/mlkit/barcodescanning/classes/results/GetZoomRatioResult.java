// Stand-in for the Capawesome ML Kit barcode scanning plugin: the bare type, as far as this project uses it.
package io.capawesome.capacitorjs.plugins.mlkit.barcodescanning.classes.results;

public class GetZoomRatioResult {
}
