package imaging

import request.ImageRequestKeys

/**
 * Extra values of an image request, by key.
 */
class ExtrasMap(@JvmField val map: Map<ImageRequestKeys.Key, Any?>)
