package collection

typealias LongKeyMap = androidx.collection.LongSparseArray<Any?>
