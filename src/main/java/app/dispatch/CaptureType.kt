/*
 * Alias only: CaptureType here names CameraX's UseCaseConfigFactory.CaptureType.
 */
package app.dispatch

typealias CaptureType = androidx.camera.core.impl.UseCaseConfigFactory.CaptureType
