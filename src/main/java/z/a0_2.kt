package z

/** CameraX's ImageProxy. */
typealias a0_2 = androidx.camera.core.ImageProxy
