package androidx.lifecycle

/** The shrinker's name for ViewModelProvider.Factory. */
typealias d0_2 = ViewModelProvider.Factory
