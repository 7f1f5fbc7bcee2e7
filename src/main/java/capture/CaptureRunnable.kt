/*
 * Runnable whose body is picked by kind: kind 8 detaches an observer, and any other kind does
 * nothing.
 */
package capture

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.media.MultiDispatcher

/**
 * A deferred camera step; kind 8 detaches an observer adapter from a dispatcher's LiveData.
 */
class CaptureRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // LiveData.removeObserver asserts that it runs on the main thread, so this runnable
            // must be run there.
            8 -> ((first as MultiDispatcher).primary as LiveData<Any?>).removeObserver(second as Observer<Any?>)
        }
    }
}
