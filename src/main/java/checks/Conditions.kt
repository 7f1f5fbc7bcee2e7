/*
 * Alias that lets code name androidx's Preconditions as Conditions.
 */
package checks

typealias Conditions = androidx.core.util.Preconditions
