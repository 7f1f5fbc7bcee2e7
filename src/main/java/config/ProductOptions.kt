package config

/**
 * The options a product is built with.
 */
class ProductOptions
