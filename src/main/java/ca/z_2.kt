package ca

/** kotlinx.coroutines' CoroutineScope under the shrinker's name. */
typealias z_2 = kotlinx.coroutines.CoroutineScope
