/*
 * Callbacks for an image request that fails, with its ErrorResult, or is cancelled.
 */
package request

import coil.request.ErrorResult

interface ImageRequestListener {

    fun onError(error: ErrorResult)

    fun onCancel()
}
