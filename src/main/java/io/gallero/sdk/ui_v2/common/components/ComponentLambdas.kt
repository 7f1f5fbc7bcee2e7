/*
 * One composable class stands in for several shared lambdas, and the kind given at construction
 * decides what invoke draws for its argument. Kinds 0, 1, 3 and 4 draw nothing, kind 2 draws a
 * transparent 24 dp box, and every other kind shows a Snackbar.
 */
package io.gallero.sdk.ui_v2.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shared composable lambdas; [kind] selects which one is rendered. */
class ComponentLambdas(
    val kind: Int
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(arg0: Any?) {
    when (this.kind) {
        0, 1 -> Unit
        2 -> {
            // Empty 24 dp placeholder in the top bar.
            Box(Modifier.size(24.dp).background(Color.Transparent))
        }
        3, 4 -> Unit
        else -> {
            // The argument must be SnackbarData, otherwise the cast throws.
            Snackbar(arg0 as SnackbarData)
        }
    }
    }

    /**
     * One shared instance for each kind from 0 to 5; only snackbarHostContent reaches the Snackbar
     * branch.
     */
    companion object {
        @JvmField
        val HorizontalScopeContent = ComponentLambdas(0)

        @JvmField
        val SheetContent = ComponentLambdas(1)

        @JvmField
        val pointerLambda = ComponentLambdas(2)

        @JvmField
        val pointerLambdaAlt = ComponentLambdas(3)

        @JvmField
        val snackbarLambda = ComponentLambdas(4)

        @JvmField
        val snackbarHostContent = ComponentLambdas(5)
    }
}
