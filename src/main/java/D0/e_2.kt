package D0

/** Compose's ComposableLambda under the shrinker's other name. */
typealias e_2 = ComposableLambda
