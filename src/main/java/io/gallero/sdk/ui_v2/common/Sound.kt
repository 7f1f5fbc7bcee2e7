/*
 * Success-beep settings: whether the beep plays, and which of the two sounds it uses.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

enum class SoundType { MODERN_BEEP, CLASSIC_BEEP }

/** The beep played on a successful scan. */
@Parcelize
data class Sound(
    var successBeepEnabled: Boolean = true,
    var soundType: SoundType = SoundType.MODERN_BEEP,
) : Parcelable
