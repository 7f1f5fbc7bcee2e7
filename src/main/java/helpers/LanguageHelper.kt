/*
 * getLanguage returns the app name from the SDK's Utility, not a language code.
 */
package helpers

import android.content.Context
import com.facebook.internal.Utility

/** The Facebook SDK's name of the app, as its suggested events ask for it. */
object LanguageHelper {
    @JvmStatic
    fun getLanguage(context: Context): String = Utility.getAppName(context)
}
