/*
 * Loads emoji metadata by handing the callback to the config's own loader, after optionally
 * pointing the config at executor. Callers set executor under lock before load runs.
 */
package fontloading

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import java.util.concurrent.Executor

/**
 * emoji2's font-request metadata loader: loads the emoji font of [config] on [executor], which is
 * set under [lock] before loading starts.
 */
class FontRequestProcessor(private val config: FontRequestEmojiCompatConfig) : EmojiCompat.MetadataRepoLoader {
    @JvmField
    val lock = Any()

    @JvmField
    var executor: Executor? = null

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
        // Reads executor under the same lock it is set with; when it is null, setLoadingExecutor
        // is not called at all.
        synchronized(lock) { executor?.let { config.setLoadingExecutor(it) } }
        // The config keeps its loader behind a getter for subclasses only.
        val getter = EmojiCompat.Config::class.java.getDeclaredMethod("getMetadataRepoLoader")
        // Without this the protected getter can't be invoked reflectively, and invoke throws
        // IllegalAccessException.
        getter.isAccessible = true
        (getter.invoke(config) as EmojiCompat.MetadataRepoLoader).load(loaderCallback)
    }
}
