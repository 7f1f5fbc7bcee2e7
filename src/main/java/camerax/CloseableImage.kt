package camerax

// The image an analyzer was handed; it is closed when the analysis fails.
typealias CloseableImage = androidx.camera.core.ImageProxy
