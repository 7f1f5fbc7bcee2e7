package androidx.lifecycle

/** The shrinker's name for MutableLiveData. */
typealias H_2 = MutableLiveData<Any?>
