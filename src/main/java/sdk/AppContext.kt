/*
 * Returns FacebookSdk.getApplicationContext() on each call, caching nothing here.
 */
package sdk

import android.content.Context
import com.facebook.FacebookSdk

/** The Facebook SDK's application context. */
object AppContext {
    @JvmStatic
    fun get(): Context = FacebookSdk.getApplicationContext()
}
