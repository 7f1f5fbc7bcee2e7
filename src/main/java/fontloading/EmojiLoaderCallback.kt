/*
 * Wraps another loader callback. However loading ends, the result is passed on first and the
 * executor is shut down afterwards.
 */
package fontloading

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import java.util.concurrent.ThreadPoolExecutor

/** Hands the loading result on to [callback], then shuts [executor] down so its threads can end. */
class EmojiLoaderCallback(
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor,
) : EmojiCompat.MetadataRepoLoaderCallback() {
    override fun onLoaded(metadataRepo: MetadataRepo) {
        try {
            callback.onLoaded(metadataRepo)
        } finally {
            // This runs in finally, so shutdown happens even if the wrapped callback throws.
            // Shutdown lets tasks already queued finish but accepts no new ones.
            executor.shutdown()
        }
    }

    override fun onFailed(throwable: Throwable?) {
        try {
            callback.onFailed(throwable)
        } finally {
            executor.shutdown()
        }
    }
}
