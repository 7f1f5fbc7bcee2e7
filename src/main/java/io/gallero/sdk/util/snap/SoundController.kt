/*
 * Holds an optional vibrator and a media player for the beep, configured through setters, and uses
 * both in playBleepSound. setUp must run before vibration can happen, and setBleepResId before any
 * sound can play. Until then, each step is skipped without error.
 */
package io.gallero.sdk.util.snap

import android.content.Context
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import kotlinx.coroutines.suspendCancellableCoroutine

/** Plays the scanner's success beep and vibrates, each when enabled. */
class SoundController(private val context: Context) {
    private var vibrator: Vibrator? = null
    private var player: MediaPlayer? = null
    /**
     * The beep starts enabled and vibration starts disabled.
     */
    private var bleepEnabled = true
    private var vibrationEnabled = false

    fun setUp() {
        vibrator = context.getSystemService(Vibrator::class.java)
    }

    /**
     * Releases the previous player before replacing it, so only one player is held at a time.
     */
    fun setBleepResId(resId: Int) {
        player?.release()
        player = MediaPlayer.create(context, resId)
    }

    fun setBleepEnabled(enabled: Boolean) {
        bleepEnabled = enabled
    }

    fun setVibrationEnabled(enabled: Boolean) {
        vibrationEnabled = enabled
    }

    /** Vibrates, then returns once the beep has played to its end. */
    suspend fun playBleepSound() {
        if (vibrationEnabled) {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator?.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator?.vibrate(VIBRATION_MS)
            }
        }
        // With no player or with the beep disabled, this returns right after vibrating, without
        // suspending.
        val player = player?.takeIf { bleepEnabled } ?: return
        suspendCancellableCoroutine { continuation ->
            player.setOnCompletionListener(PlaybackCompletionListener(continuation))
            // Rewinds so a replay starts from the beginning rather than where the last play ended.
            player.seekTo(0)
            player.start()
        }
    }

    fun release() {
        player?.release()
        player = null
    }

    private companion object {
        const val VIBRATION_MS = 100L
    }
}
