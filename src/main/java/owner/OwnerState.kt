/*
 * Lets code name AndroidX's SavedStateRegistry as OwnerState; no new type is created.
 */
package owner

typealias OwnerState = androidx.savedstate.SavedStateRegistry
