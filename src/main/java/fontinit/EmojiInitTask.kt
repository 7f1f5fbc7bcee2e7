package fontinit

import android.content.Context

/** emoji2's background loader of the default emoji font; [fontRequest] is the context it asks with. */
class EmojiInitTask(@JvmField val fontRequest: Context)
