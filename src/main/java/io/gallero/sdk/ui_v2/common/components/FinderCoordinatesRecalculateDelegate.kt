package io.gallero.sdk.ui_v2.common.components

import R1.c_2

import io.gallero.sdk.camera.FinderMathRecalculateDelegate

import androidx.compose.runtime.MutableState

internal class FinderCoordinatesRecalculateDelegate(
  private val finderCoordinates: MutableState<c_2?>,
) : FinderMathRecalculateDelegate {
  /**
   * Each recalculation replaces the previous inset in the observed state.
   */
  override fun onRecalculate(calculatedInset: c_2) {
    finderCoordinates.value = calculatedInset
  }
}
