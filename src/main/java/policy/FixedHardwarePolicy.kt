/*
 * Answers every hardware-bitmap question with allow, ignoring the requested size and the calling
 * thread. kind is held as a public field.
 */
package policy

import hardware.HardwareBitmapService
import size.Size

/**
 * Allows hardware bitmaps always, or never.
 */
class FixedHardwarePolicy(@JvmField val allow: Boolean, @JvmField val kind: Int) : HardwareBitmapService {

    override fun allowHardwareMainThread(size: Size): Boolean = allow

    override fun allowHardwareWorkerThread(): Boolean = allow
}
