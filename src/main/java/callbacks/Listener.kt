package callbacks

/** androidx.core's Consumer: accept takes the value handed on. */
typealias Listener = androidx.core.util.Consumer<Any?>
