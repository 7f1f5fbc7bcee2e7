/*
 * Aliases Glide's Options, the keyed set of load settings, in this package.
 */
package decoding

typealias DecodeOptions = com.bumptech.glide.load.Options
