package maps

/** The extras a producer reports: names to values. */
typealias ExtraMap = Map<String, String>
