package androidx.lifecycle

/** The shrinker's name for LiveData. */
typealias F_2 = LiveData<Any?>
