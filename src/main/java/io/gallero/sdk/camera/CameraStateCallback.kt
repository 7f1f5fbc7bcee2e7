package io.gallero.sdk.camera

/** A listener to a camera view's state, registered through IGalleroCameraView. */
interface CameraStateCallback
