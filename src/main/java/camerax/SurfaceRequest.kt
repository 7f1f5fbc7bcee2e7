package camerax

typealias SurfaceRequest = androidx.camera.core.SurfaceRequest
