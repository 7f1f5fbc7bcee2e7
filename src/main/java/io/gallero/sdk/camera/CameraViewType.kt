package io.gallero.sdk.camera

/** Which camera view the SDK's screens build. */
sealed class CameraViewType {
    /** The device's camera, through CameraX. */
    object CameraX : CameraViewType()

    /** The older camera view; not supported by the Compose screens. */
    object CwacCamera : CameraViewType()

    /** A camera without a device: it shows an image and gives it as frames and pictures. */
    object Mock : CameraViewType()
}
