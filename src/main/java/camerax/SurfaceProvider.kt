package camerax

typealias SurfaceProvider = androidx.camera.core.Preview.SurfaceProvider
