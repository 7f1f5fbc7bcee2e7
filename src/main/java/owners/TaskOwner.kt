package owners

/** What holds the view models of a screen. */
typealias TaskOwner = androidx.lifecycle.ViewModelStoreOwner
