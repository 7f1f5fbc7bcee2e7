package f0

/** Foundation layout's PaddingValues under the shrinker's name. */
typealias f0_2 = androidx.compose.foundation.layout.PaddingValues
