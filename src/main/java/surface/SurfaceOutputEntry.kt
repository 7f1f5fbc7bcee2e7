package surface

typealias SurfaceOutputEntry = androidx.camera.core.SurfaceOutput
