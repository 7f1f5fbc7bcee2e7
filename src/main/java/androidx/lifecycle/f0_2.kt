package androidx.lifecycle

/** The shrinker's name for ViewModelStore. */
typealias f0_2 = ViewModelStore
