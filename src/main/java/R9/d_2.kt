package R9

/** Kotlin's Function3 under the shrinker's name. */
typealias d_2<P1, P2, P3, R> = Function3<P1, P2, P3, R>
