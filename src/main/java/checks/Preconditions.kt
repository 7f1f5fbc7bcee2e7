/*
 * Alias that exposes androidx.core.util.Preconditions in the checks package.
 */
package checks

typealias Preconditions = androidx.core.util.Preconditions
