/*
 * One ConnectivityManager callback fans network changes out to every registered function.
 * onAvailable records the network and reports ConstraintsMet. onLost clears it and reports
 * ConstraintsNotMet with the connectivity stop reason. Both go through tell, which holds lock
 * while it updates connectedNetwork and calls the callbacks.
 */
package network

import android.net.ConnectivityManager
import android.net.Network
import androidx.work.WorkInfo
import androidx.work.impl.constraints.ConstraintsState

/**
 * WorkManager's network-request constraint controller's shared callback: the constraint callbacks
 * it tells of the network (met while one is available), under lock; whether it is registered, and
 * the network it last heard of.
 */
object NetworkRequestConstraintController {
    @JvmField
    val lock = Any()

    /**
     * A LinkedHashSet keeps the callbacks in insertion order and drops duplicates; a callback that
     * edits this set while tell iterates it throws ConcurrentModificationException.
     */
    @JvmField
    val callbacks = LinkedHashSet<(Any?) -> Any?>()

    @JvmField
    var connectedNetwork: Network? = null

    @JvmField
    var isRegistered = false

    @JvmField
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = tell(network, ConstraintsState.ConstraintsMet)

        override fun onLost(network: Network) = tell(null, ConstraintsState.ConstraintsNotMet(WorkInfo.STOP_REASON_CONSTRAINT_CONNECTIVITY))
    }

    private fun tell(network: Network?, state: ConstraintsState) = synchronized(lock) {
        connectedNetwork = network
        callbacks.forEach { it(state) }
    }
}
