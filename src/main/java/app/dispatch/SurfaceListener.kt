/*
 * Declared as a fun interface, so a Kotlin lambda can implement it.
 */
package app.dispatch

/** CameraX's OnSurfaceNotInUseListener: told when the preview no longer uses its surface. */
fun interface SurfaceListener {
    fun onSurfaceNotInUse()
}
