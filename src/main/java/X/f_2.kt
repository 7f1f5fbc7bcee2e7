package X

/** androidx.collection's ArrayMap, as a HashMap of the given capacity hint. */
class f_2<K, V>(capacity: Int) : HashMap<K, V>()
