package P4

import com.bumptech.glide.manager.LifecycleListener

/** Glide's LifecycleListener (onStart, onStop, onDestroy). */
typealias i_2 = LifecycleListener
