/*
 * Interface for registering and removing camera observers, each of which is called on the executor
 * it registered with.
 */
package camera

import java.util.concurrent.Executor

/**
 * A source of camera state that observers subscribe to, each on its own executor.
 */
interface CameraObservable {

    fun addObserver(executor: Executor, observer: CameraObserver)

    fun removeObserver(observer: CameraObserver)
}
