/*
 * Shorter name for CameraX's auto-white-balance state of a capture.
 */
package camera

typealias AwbState = androidx.camera.core.impl.CameraCaptureMetaData.AwbState
