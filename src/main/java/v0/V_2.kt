package v0

/** Compose's MutableState under the shrinker's name. */
typealias V_2<T> = androidx.compose.runtime.MutableState<T>
