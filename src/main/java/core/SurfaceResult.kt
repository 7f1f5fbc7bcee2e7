package core

typealias SurfaceResult = androidx.camera.core.SurfaceRequest.Result
