/*
 * Helpers for composition plumbing: a null default value for composition locals, and recompose,
 * which calls a composable lambda directly with a given composer.
 */
package io.gallero.sdk.ui_v2.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The value of a composition local that no screen provides: none. */
fun defaultLocalValue(): Any? = null

/**
 * Composes [content] again with [composer], forced, as the restart entries of the hand-compiled
 * composable lambdas do: they hand in the composer and the flags of their restart, and the changed
 * flags they captured only steered skipping, which the Compose compiler works out anew in
 * [content].
 */
fun recompose(composer: Composer, content: @Composable () -> Unit): Any {
    // The flags argument is always 1 here, whatever flags the caller had.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 1)
    return Unit
}
