package function

typealias Consumer = androidx.core.util.Consumer<Any?>
