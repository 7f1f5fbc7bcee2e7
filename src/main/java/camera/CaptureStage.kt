package camera

typealias CaptureStage = androidx.camera.core.impl.CaptureStage
