package state

/** A Compose state that a lambda sets. */
typealias StateHolder = androidx.compose.runtime.MutableState<Any?>
