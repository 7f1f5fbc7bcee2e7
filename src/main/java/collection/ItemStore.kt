package collection

typealias ItemStore = androidx.collection.ArrayMap<Any, Any>
