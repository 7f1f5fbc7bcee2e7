/*
 * Wraps a StateObserver as a LiveData Observer and moves each delivery onto the adapter's
 * executor.
 */
package camera

import androidx.lifecycle.Observer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import preview.StateObserver

/**
 * Hands each LiveData value to an observer on the observer's executor, until it is deactivated.
 */
class ObserverAdapter(@JvmField val executor: Executor, @JvmField val observer: StateObserver) : Observer<Any?> {

    @JvmField
    val active = AtomicBoolean(true)

    override fun onChanged(value: Any?) {
        if (!active.get()) {
            return
        }
        executor.execute {
            // The flag is checked again because the adapter can be deactivated after the post but
            // before this runs, and a late value must not reach the observer.
            if (active.get()) {
                observer.onNewData(value)
            }
        }
    }
}
