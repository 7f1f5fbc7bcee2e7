/*
 * Looks up extras in layers. A key mapped to null falls through like a missing one, since ?:
 * cannot tell them apart, and Options have no defaults layer.
 */
package imaging

import request.ImageRequest
import request.ImageRequestKeys
import request.Options

object ExtrasAccess {

    // The request's own value, else its defaults' value, else the key's default.
    @JvmStatic
    fun ofRequest(request: ImageRequest, key: ImageRequestKeys.Key): Any? {
        return request.extras.map[key] ?: request.defaults.extras.map[key] ?: key.default
    }

    @JvmStatic
    fun ofOptions(options: Options, key: ImageRequestKeys.Key): Any? {
        return options.extras.map[key] ?: key.default
    }
}
