package R1

/** AndroidX core's Insets under the shrinker's name. */
typealias c_2 = androidx.core.graphics.Insets
