package fa

/** kotlinx.coroutines' Flow under the shrinker's name. */
typealias S_2 = kotlinx.coroutines.flow.Flow<Any?>
