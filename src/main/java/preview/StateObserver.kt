/*
 * Extends CameraObserver with onNewData, which receives each new value untyped.
 */
package preview

import camera.CameraObserver

interface StateObserver : CameraObserver {

    fun onNewData(value: Any?)
}
