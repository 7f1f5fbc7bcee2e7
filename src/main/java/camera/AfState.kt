/*
 * Shorter name for CameraX's autofocus state of a capture.
 */
package camera

typealias AfState = androidx.camera.core.impl.CameraCaptureMetaData.AfState
