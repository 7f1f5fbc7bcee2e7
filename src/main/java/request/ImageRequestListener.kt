package request

interface ImageRequestListener {

    fun onError(error: ErrorResult)

    fun onCancel()
}
