/*
 * Returns true only when the view model is ready, shows the None dialog and is not busy, and false
 * for any other combination.
 */
package io.gallero.sdk.ui_v2.barcode.common

internal suspend fun dialogIdleCondition(
    isReady: Boolean,
    isBusy: Boolean,
    dialog: FindAndPickUseCaseViewModel.FindAndPickDialog
): Boolean {
    val viewModelIdle = isReady && dialog == FindAndPickUseCaseViewModel.None
    val isVmBusy = isBusy
    return viewModelIdle && !isVmBusy
}
