package B1

/** A boxed Compose Dp under the shrinker's name: a is its value. */
class e_2(@JvmField val a: Float)
