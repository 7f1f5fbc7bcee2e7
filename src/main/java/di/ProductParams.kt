package di

/**
 * The parameters a product is built with.
 */
class ProductParams
