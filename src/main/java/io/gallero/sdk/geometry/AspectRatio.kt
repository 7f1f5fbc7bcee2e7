package io.gallero.sdk.geometry

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A width to height ratio, such as 16:9 or 1:1. */
@Parcelize
data class AspectRatio(val width: Double, val height: Double) : Parcelable
