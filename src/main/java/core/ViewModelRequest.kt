package core

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.e_2

/** A view model to find: the owner that holds it and its class. */
class ViewModelRequest(@JvmField val owner: ViewModelStoreOwner, @JvmField val type: e_2)
