package quirks

import androidx.camera.core.impl.Quirk

/**
 * Marks a device on which camera extensions are turned off.
 */
class ExtensionDisabledQuirk : Quirk
