/*
 * Recursively follows ContextWrapper base contexts until one is a LifecycleOwner, and returns null
 * if the chain ends without one.
 */
package io.gallero.sdk.util.view

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

fun Context.unwrapLifecycleOwner(): LifecycleOwner? {
  when (this) {
    is LifecycleOwner -> return this
    is ContextWrapper -> return baseContext.unwrapLifecycleOwner()
    else -> return null
  }
}
