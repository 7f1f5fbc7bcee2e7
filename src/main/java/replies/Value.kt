package replies

/** The result of a font request (FontRequestWorker's TypefaceResult): 0, or why it failed. */
class Value(@JvmField val result: Int)
