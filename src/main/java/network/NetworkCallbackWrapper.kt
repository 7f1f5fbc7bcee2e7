package network

/** The network callback a NetworkRequestConstraintController registers. */
typealias NetworkCallbackWrapper = android.net.ConnectivityManager.NetworkCallback
