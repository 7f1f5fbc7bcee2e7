/*
 * Holds one source load's state. helper supplies the disk cache strategy, callback hears the
 * outcome, and three mutable slots start null. The callback hears of success with the source key,
 * data, fetcher and attempted key, of failure with the exception, or of a reschedule with a reason
 * code.
 */
package engine

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import model.LoadData

/**
 * Loads a model's data from its source; the current load and the data waiting to be cached are
 * kept here.
 */
class SourceGenerator(@JvmField val helper: Helper, @JvmField val callback: Callback) {

    @JvmField
    var loadData: LoadData? = null

    @JvmField
    var dataToCache: Any? = null

    @JvmField
    var originalKey: Key? = null

    class Helper(@JvmField val diskCacheStrategy: DiskCacheStrategy)

    interface Callback {

        fun reschedule(reason: Int)

        fun onDataFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key?)

        fun onDataFetcherFailed(attemptedKey: Key?, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
    }
}
