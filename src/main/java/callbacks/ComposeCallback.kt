package callbacks

/** A merged lambda group as the shrinker left it: a function of no arguments. */
typealias ComposeCallback = () -> Any?
