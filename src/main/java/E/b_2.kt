package E

/** CameraX's future of the camera provider. */
typealias b_2 = com.google.common.util.concurrent.ListenableFuture<*>
