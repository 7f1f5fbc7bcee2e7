/*
 * Shorter name for CameraX's auto-exposure state of a capture.
 */
package camera

typealias AeState = androidx.camera.core.impl.CameraCaptureMetaData.AeState
