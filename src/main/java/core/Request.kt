package core

/** CameraX's request for a surface to show the preview on. */
typealias Request = androidx.camera.core.SurfaceRequest
