package futures

// CameraX's own future callback (onSuccess, onFailure), the one its Futures helpers take.
typealias ResultCallback<V> = androidx.camera.core.impl.utils.futures.FutureCallback<V>
