/*
 * Carries one completer reference, null until some caller assigns it.
 */
package futures

import androidx.concurrent.futures.k_2

/**
 * A future of a list of futures' values; its completer is set once, when its result future is made.
 */
class CombinedFuture {

    @JvmField
    var completer: k_2? = null
}
