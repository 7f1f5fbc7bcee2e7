package io.gallero.sdk.ui_v2.common.components

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import io.gallero.sdk.ui_v2.common.OrientationLockMode

/**
 * Modifies the system bars (status and navigation bars) of the hosting Activity.
 *
 * This composable wraps [content].
 * It changes the color (API 26 and below), icon tint and visibility of the system bars and
 * shows hidden bars again when the composable is removed from the composition.
 *
 * @param navigationBarColor The color to apply to the navigation bar.
 * @param statusBarColor The color to apply to the status bar. If null, it defaults to [navigationBarColor].
 * @param lightStatusBars If true, the status bar icons will be dark. If false, they will be light.
 * @param lightNavigationBars If true, the navigation bar icons will be dark. If false, they will be light. Defaults to the opposite of [lightStatusBars].
 * @param isSystemBarVisible If false, hides both the status and navigation bars. Visibility can be restored by swiping from the edge of the screen.
 * @param isStatusBarVisible If false, hides the status bar. Visibility can be restored by swiping from the top.
 * @param isNavigationBarVisible If false, hides the navigation bar. Visibility can be restored by swiping from the bottom.
 * @param content The composable content to display within this modified scope.
 */
@Composable
@JvmName("GalleroSystemBar")
fun GalleroSystemBar(
    navigationBarColor: Color = Color.Unspecified,
    statusBarColor: Color? = null,
    lightStatusBars: Boolean = false,
    lightNavigationBars: Boolean? = null,
    isSystemBarVisible: Boolean? = null,
    isStatusBarVisible: Boolean = true,
    isNavigationBarVisible: Boolean = true,
    content: @Composable () -> Unit,
) {
  // All system-bar changes are skipped in the layout preview, where there is no hosting Activity
  // window.
  val view = LocalView.current
  if (!view.isInEditMode) {
    // Keyed on Unit, so the effect runs once per entry into composition. Later changes to any
    // parameter are not applied, and onDispose restores according to the values from the first
    // run.
    DisposableEffect(Unit) {
      // The view's context must be the Activity itself, or the cast throws.
      val activityWindow = (view.context as Activity).window
      if (activityWindow == null) {
        // Without a window nothing is changed, so there is nothing to restore.
        return@DisposableEffect onDispose {}
      }

      val decorView = activityWindow.decorView
      val insetsController = WindowCompat.getInsetsController(activityWindow, decorView)

      // Configure colors and appearance
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
        activityWindow.navigationBarColor = navigationBarColor.toArgb()
        activityWindow.statusBarColor = (statusBarColor ?: navigationBarColor).toArgb()
        activityWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
      }

      // On API 29+ this keeps the system from drawing its own contrast background behind the bars.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        activityWindow.isStatusBarContrastEnforced = false
        activityWindow.isNavigationBarContrastEnforced = false
      }

      insetsController.isAppearanceLightStatusBars = lightStatusBars
      // Defaults to the inverse of the status bar setting. For example, lightStatusBars = false
      // gives dark navigation bar icons.
      insetsController.isAppearanceLightNavigationBars = lightNavigationBars ?: !lightStatusBars

      // Handle visibility for both, status or navigation bar individually
      if (isSystemBarVisible == false) {
        insetsController.hide(WindowInsetsCompat.Type.statusBars())
        insetsController.hide(WindowInsetsCompat.Type.navigationBars())
        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
      } else {
        if (!isStatusBarVisible) {
          insetsController.hide(WindowInsetsCompat.Type.statusBars())
          insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        if (!isNavigationBarVisible) {
          insetsController.hide(WindowInsetsCompat.Type.navigationBars())
          insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
      }

      // Only visibility and swipe behavior are restored. Colors, contrast and icon appearance stay
      // as set.
      onDispose {
        // Reset system bar visibility if any were hidden
        if (isSystemBarVisible == false || !isStatusBarVisible || !isNavigationBarVisible) {
          // Both bar types are shown again even if only one was hidden.
          insetsController.show(WindowInsetsCompat.Type.statusBars())
          insetsController.show(WindowInsetsCompat.Type.navigationBars())
          insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
        }
      }
    }
  }

  content()
}

/**
 * Top and bottom padding need both the argument and the matching LocalGalleroTopBarConfiguration
 * flag. Start and end depend on the arguments alone.
 */
@Composable
fun getSaveAreaPadding(
    addStatusBarPadding: Boolean = true,
    addNavigationBarPadding: Boolean = true,
    addStartPadding: Boolean = true,
    addEndPadding: Boolean = true
): PaddingValues {
  val density = LocalDensity.current
  val insets = WindowInsets.safeContent
  val windowInsetsPaddingValues = insets.asPaddingValues(density)
  val layoutDirection = LocalLayoutDirection.current
  val topBarConfig = LocalGalleroTopBarConfiguration.current

  // Resolved with the current layout direction, so in RTL the start value comes from the right
  // inset.
  val start = if (addStartPadding) {
    windowInsetsPaddingValues.calculateStartPadding(
      layoutDirection
    )
  } else {
    0.dp
  }
  val top = if (addStatusBarPadding && topBarConfig.addStatusBarPadding) {
    windowInsetsPaddingValues.calculateTopPadding()
  } else {
    0.dp
  }

  val end = if (addEndPadding) {
    windowInsetsPaddingValues.calculateEndPadding(
      layoutDirection
    )
  } else {
    0.dp
  }
  val bottom = if (addNavigationBarPadding && topBarConfig.addNavigationBarPadding) {
    windowInsetsPaddingValues.calculateBottomPadding()
  } else {
    0.dp
  }

  val paddingValues = PaddingValues(
    start = start,
    top = top,
    end = end,
    bottom = bottom,
  )
  return paddingValues
}

/**
 * Runs once per entry into composition, so a changed orientation argument is not reapplied. The
 * modifier itself is returned unchanged.
 */
@Composable
fun Modifier.requestOrientation(orientation: OrientationLockMode): Modifier {
  val view = LocalView.current
  val currentContext = LocalContext.current

  if (!view.isInEditMode) {
    LaunchedEffect(Unit) {
      ApplyActivityOrientation(currentContext, orientation, null).invokeSuspend(Unit)
    }
  }
  return this
}

@Composable
fun Modifier.safeContentArea(
    addStatusBarPadding: Boolean = true,
    addNavigationBarPadding: Boolean = true,
    addStartPadding: Boolean = true,
    addEndPadding: Boolean = true
): Modifier {
  val paddingValues = getSaveAreaPadding(
      addStatusBarPadding = addStatusBarPadding,
      addNavigationBarPadding = addNavigationBarPadding,
      addStartPadding = addStartPadding,
      addEndPadding = addEndPadding
  )
  val layoutDirection = LocalLayoutDirection.current

  // Start and end are resolved again with the same layout direction, so they map back to the sides
  // they were read from.
  return this.then(
      Modifier.padding(
          start = paddingValues.calculateStartPadding(layoutDirection),
          top = paddingValues.calculateTopPadding(),
          end = paddingValues.calculateEndPadding(layoutDirection),
          bottom = paddingValues.calculateBottomPadding()
      )
  )
}

/**
 * Applies the style once through a LaunchedEffect keyed on Unit. The modifier is returned
 * unchanged.
 */
@Composable
fun Modifier.galleroSystemBar(
    statusBarColor: Color = Color.Unspecified,
    navigationBarColor: Color = Color.Unspecified,
    lightNavigationBars: Boolean = false,
    lightStatusBars: Boolean = false,
    darkNavigationBar: Boolean = true,
    darkStatusBar: Boolean = true
): Modifier {
  val view = LocalView.current

  if (!view.isInEditMode) {
    LaunchedEffect(Unit) {
      SystemBarStyleJob(
        view = view,
        statusBarColor = statusBarColor.value.toLong(),
        navigationBarColor = navigationBarColor.value.toLong(),
        lightStatusBars = lightStatusBars,
        lightNavigationBars = lightNavigationBars,
        darkStatusBar = darkStatusBar,
        darkNavigationBar = darkNavigationBar
      ).applyStyle()
    }
  }
  return this
}
