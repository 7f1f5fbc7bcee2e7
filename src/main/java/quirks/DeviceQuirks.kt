/*
 * One shared Quirks built from an empty list, so a lookup in it finds no quirk.
 */
package quirks

import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.Quirks

object DeviceQuirks {

    // The extensions library's device quirks; no vendor extensions library is present, so none is loaded.
    @JvmField
    val instance: Quirks = Quirks(ArrayList<Quirk>())
}
