/*
 * Pairs a ProductParams with a ProductOptions in two public, final fields.
 */
package di

import config.ProductOptions

class Product(@JvmField val params: ProductParams, @JvmField val options: ProductOptions)
