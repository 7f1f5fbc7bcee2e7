/*
 * Both the position and the result are offsets packed into one Long.
 */
package layout

/**
 * Maps a packed screen offset to the layout's local coordinates.
 */
interface PositionCalculator {

    fun screenToLocal(position: Long): Long
}
