package surface

typealias SurfaceProcessorBridge = androidx.camera.core.SurfaceProcessor
