package owner

typealias Owner = androidx.savedstate.SavedStateRegistryOwner
