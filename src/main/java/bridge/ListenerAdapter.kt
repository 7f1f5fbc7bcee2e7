package bridge

import androidx.core.util.Consumer
import com.reactnativecommunity.geolocation.l_2
import replies.PendingReplies
import replies.Value

import java.util.ArrayList

/** Adapter from internal [Consumer] to various public listener.  */
class ListenerAdapter(@JvmField var listener: Any?, @JvmField val kind: Int) : Consumer<Any?> {

    /**
     * The no-argument form leaves listener null with kind 0, so accept throws until a listener is
     * assigned.
     */
    constructor() : this(null, 0)

    override fun accept(o: Any?) {
        when (kind) {
            0 -> handleListenerTagIsNull(o)
            1 -> handleListenerTagIsNull2(o)
            else -> handleListenerTagIsNull3(o)
        }
    }

    private fun handleListenerTagIsNull(payload: Any?) {
        val target = listener as Consumer<Any?>? ?: throw NullPointerException("Listener is not set.")
        target.accept(payload)
    }

    // A missing value is passed on as a value with code -3.
    private fun handleListenerTagIsNull2(payload: Any?) {
        val value = payload as Value?
        val result = value ?: Value(-3)
        (listener as l_2).K(result)
    }

    // Dispatches the value once to every listener waiting under the key.
    private fun handleListenerTagIsNull3(payload: Any?) {
        val value = payload as Value?
        val listenerLst: ArrayList<*>
        // Lookup and removal share the lock, so each key's list is dispatched at most once; an
        // unknown key does nothing.
        synchronized(PendingReplies.lock) {
            val pending = PendingReplies.pending

            // Remove BEFORE dispatching to listeners so that reentracy
            // is allowed.
            listenerLst = pending.get(listener as String?) as ArrayList<*>? ?: return
            pending.remove(listener as String?)
        }

        // Listeners run outside the lock, in list order, all with the same value.
        for (i in listenerLst.indices) {
            (listenerLst[i] as Consumer<Any?>).accept(value)
        }
    }
}
