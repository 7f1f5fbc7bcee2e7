/*
 * Plays the bleep sound, then clears beepJob once that call has returned.
 */
package io.gallero.sdk.ui_v2.barcode.common

private suspend fun beepSoundCoroutine(viewModel: BaseBarcodeViewModel) {
    viewModel.beeper.playBleepSound()
    viewModel.beepJob = null
}
