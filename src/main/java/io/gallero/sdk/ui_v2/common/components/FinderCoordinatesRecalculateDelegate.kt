/*
 * Passes each recalculated finder inset into a Compose state, so composables reading that state
 * recompose with the new finder bounds.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.core.graphics.Insets

import io.gallero.sdk.camera.FinderMathRecalculateDelegate

import androidx.compose.runtime.MutableState

internal class FinderCoordinatesRecalculateDelegate(
  private val finderCoordinates: MutableState<Insets?>,
) : FinderMathRecalculateDelegate {
  override fun onRecalculate(calculatedInset: Insets) {
    finderCoordinates.value = calculatedInset
  }
}
