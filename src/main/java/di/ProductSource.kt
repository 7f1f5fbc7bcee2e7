package di

/**
 * Holds what a product is built from: its parameters and its options.
 */
class ProductSource(@JvmField val params: Any?, @JvmField val options: Any?)
