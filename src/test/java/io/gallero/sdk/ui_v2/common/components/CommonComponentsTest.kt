/*
 * Compose tests, run under Robolectric, for the scanner UI's shared pieces: buttons, alerts,
 * dialogs and sheets, the camera bar and hint, the top and system bars, the permission view, the
 * finder-hole maths, shrinking text, the zoom scope and the scaffold's bottom sheet. Each test
 * sets content through the compose rule and finds nodes by text or test tag. Many tests then
 * change mutableStateOf values to force a recomposition. The checks cover callbacks, bounds in the
 * root and window or activity state. The rule chain first registers the bare ComponentActivity
 * with the shadow package manager, and only then lets the compose rule launch it.
 */
package io.gallero.sdk.ui_v2.common.components

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.assertTopPositionInRootIsEqualTo
import androidx.compose.ui.test.click
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.Insets
import androidx.core.view.WindowCompat
import io.gallero.sdk.geometry.AspectRatio
import io.gallero.sdk.ui.camera.FinderCoreMath
import io.gallero.sdk.ui_v2.common.ActionBarConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BarButtonConfiguration
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.CameraPermissionScreen
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.TopBarConfiguration
import io.gallero.sdk.ui_v2.common.viewmodel.CameraModuleClickAction
import io.gallero.sdk.ui_v2.common.viewmodel.FlashClickAction
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import io.gallero.sdk.ui_v2.common.viewmodel.ZoomClickAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The scanner's common components, composed as the barcode screens compose them, in a plain
 * application: the host app's start plays no part.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonComponentsTest {
    val rule = createAndroidComposeRule<ComponentActivity>()

    /** The activity the compose rule starts, known to the package manager as a merged manifest would make it. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        // This runs before the compose rule starts, because starting the activity resolves it
        // through the package manager.
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // The IfNotPresent form leaves an existing entry alone, so repeating this step per
            // test adds nothing twice.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(rule)

    @Test
    fun buttonsClickUnlessDisabledOrLoading() {
        // Each button adds a different amount, 1 for the outlined one and 10 for the bar one. A
        // total of 11 therefore shows that each fired exactly once.
        var clicks = 0
        // These are state objects, so assigning them later recomposes both buttons with the new
        // flags.
        var enabled by mutableStateOf(true)
        var loading by mutableStateOf(false)
        rule.setContent {
            Column {
            GalleroButton(
                config = ButtonConfiguration(text = "Scan", background = BackgroundStyle(strokeWidth = 1.5)),
                enabled = enabled,
                onClick = { clicks++ },
                testTag = "outlined",
            )
            GalleroBarButton(
                config = BarButtonConfiguration(title = StyledText(text = "List")),
                onClick = { clicks += 10 },
                isLoading = loading,
                testTag = "bar",
            )
            }
        }
        rule.onNodeWithText("Scan").performClick()
        rule.onNodeWithTag("bar").performClick()
        assertEquals(11, clicks)
        // A disabled outlined button and a loading bar button must both ignore the clicks, which
        // keeps the count at 11.
        enabled = false
        loading = true
        rule.onNodeWithTag("outlined").performClick()
        rule.onNodeWithTag("bar").performClick()
        assertEquals(11, clicks)
    }

    @Test
    fun alertPutsTheActionButtonInAColumn() {
        val taps = mutableListOf<String>()
        // The dialog config is built from the defaults, and apply sets its texts before the config
        // becomes state.
        var dialog by mutableStateOf(GalleroAlertDialog.default().apply {
            title.text = "Discard?"
            okButton.text = "Yes"
            cancelButton.text = "No"
            actionButton.text = "Later"
        })
        rule.setContent {
            GalleroAlert(config = dialog, okClick = { taps += "ok" }, actionClick = { taps += "action" }, cancelClick = { taps += "cancel" })
        }
        rule.onNodeWithText("Discard?").assertExists()
        // Without the action button, ok and cancel share a row with cancel on the left, so
        // cancel's right edge must not pass ok's left edge.
        val yes = rule.onNodeWithText("Yes").getBoundsInRoot()
        val no = rule.onNodeWithText("No").getBoundsInRoot()
        assertTrue("cancel left of ok", no.right <= yes.left)
        rule.onNodeWithText("Yes").performClick()
        rule.onNodeWithText("No").performClick()
        // copy makes a new config object, so the state change is seen and the alert recomposes
        // with the action button shown.
        dialog = dialog.copy(actionButton = dialog.actionButton.copy(visible = true))
        // This lets recomposition and layout finish before the new bounds are read.
        rule.waitForIdle()
        val ok = rule.onNodeWithText("Yes").getBoundsInRoot()
        val later = rule.onNodeWithText("Later").getBoundsInRoot()
        val cancel = rule.onNodeWithText("No").getBoundsInRoot()
        // The buttons stack top to bottom as ok, action, cancel, so each bottom edge is at or
        // above the next button's top edge.
        assertTrue("ok, action, cancel from the top", ok.bottom <= later.top && later.bottom <= cancel.top)
        rule.onNodeWithText("Later").performClick()
        // Each tap reaches only its own callback, so the list records them in tap order.
        assertEquals(listOf("ok", "cancel", "action"), taps)
    }

    @Test
    fun modalDialogScrimDismissesUnlessLocked() {
        var dismissed = 0
        var lock by mutableStateOf(false)
        rule.setContent {
            // The wrapper is 100 dp square. The handler carries the lock flag and the cancel
            // callback that a scrim tap is expected to call.
            GalleroDialogWrapper(
                modifier = Modifier.size(100.dp),
                handler = GalleroDialogHandler(
                    config = GalleroAlertDialog.default().apply { title.text = "Sure?" },
                    shouldLock = lock,
                    cancelButtonClick = { dismissed++ },
                ),
            )
        }
        rule.onNodeWithText("Sure?").assertExists()
        // A tap at (5, 5) px near the root's corner is expected to land on the scrim and count as
        // one cancel.
        rule.onRoot().performTouchInput { click(Offset(5f, 5f)) }
        assertEquals(1, dismissed)
        // With shouldLock set, the same tap must do nothing, so the count stays at 1.
        lock = true
        rule.waitForIdle()
        rule.onRoot().performTouchInput { click(Offset(5f, 5f)) }
        assertEquals(1, dismissed)
    }

    @Test
    fun modalBottomSheetHidesThenReportsDismissal() {
        var visible by mutableStateOf(true)
        // Dismissal starts out blocked. The block is lifted before the sheet is hidden, so the
        // hide is allowed to report.
        var prevent by mutableStateOf(true)
        var dismissed = 0
        rule.setContent {
            GalleroModalBottomSheetDialog(visible = visible, preventDismiss = prevent, onDismiss = { dismissed++ }) { Text("Sheet body") }
        }
        rule.onNodeWithText("Sheet body").assertExists()
        // Dismissal allowed once the step is done.
        prevent = false
        rule.waitForIdle()
        // Turning visible off must remove the body from the tree and call onDismiss exactly once.
        visible = false
        rule.waitForIdle()
        rule.onAllNodesWithText("Sheet body").assertCountEquals(0)
        assertEquals(1, dismissed)
    }

    @Test
    fun cameraActionBarButtonsReachOnAction() {
        val actions = mutableListOf<UiAction>()
        rule.setContent {
            GalleroCameraActionBar(
                config = ActionBarConfiguration(),
                flashEnabled = remember { mutableStateOf(false) },
                cameraModule = remember { mutableStateOf(CameraModule.BACK) },
                flashButtonEnabled = remember { mutableStateOf(true) },
                zoomState = remember { mutableStateOf(2f) },
                onAction = { actions += it },
            )
        }
        rule.onNodeWithTag("FLASH_BUTTON").performClick()
        rule.onNodeWithText("2x").performClick()
        rule.onNodeWithTag("CAMERA_MODULE_BUTTON").performClick()
        // Each button maps to its own action object, and the actions are reported in the order the
        // buttons were clicked.
        assertEquals(listOf(FlashClickAction, ZoomClickAction, CameraModuleClickAction), actions)
    }

    @Test
    fun cameraHintShowsItsTextOnlyWhileVisible() {
        var visible by mutableStateOf(true)
        rule.setContent {
            GalleroCameraHint(visible = visible, background = BackgroundStyle(), text = StyledText(text = "Move closer"))
        }
        rule.onNodeWithText("Move closer").assertExists()
        // Hiding the hint removes its text from the tree altogether, not just from view, so no
        // node matches.
        visible = false
        rule.waitForIdle()
        rule.onAllNodesWithText("Move closer").assertCountEquals(0)
    }

    @Test
    fun topBarCancelGoesBackAndSystemBarStylesTheWindow() {
        var back = 0
        rule.setContent {
            // Light status-bar icons are asked for while the status bar is hidden. Only the light
            // flag is checked on the window afterwards.
            GalleroSystemBar(lightStatusBars = true, isStatusBarVisible = false) {
                // The orientation modifier is expected to set the hosting activity's requested
                // orientation to landscape.
                Box(Modifier.requestOrientation(OrientationLockMode.LANDSCAPE)) {
                    GalleroCommonTopBar(config = TopBarConfiguration(title = StyledText(text = "Scan Item")), goBack = { back++ })
                }
            }
        }
        rule.onNodeWithText("Scan Item").assertExists()
        // The cancel button shows the text "Cancel" without it being configured, and clicking it
        // calls goBack.
        rule.onNodeWithText("Cancel").performClick()
        assertEquals(1, back)
        val window = rule.activity.window
        assertTrue(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, rule.activity.requestedOrientation)
    }

    @Test
    fun permissionViewOpensTheAppSettingsAndCloses() {
        var closed = 0
        rule.setContent {
            // apply changes a fresh config: it sets the title and hides the explanation.
            GalleroCameraPermissionView(permissionConfig = CameraPermissionScreen().apply {
                enableCameraTitle.text = "No camera yet"
                enableCameraExplanation.visible = false
            }, onClose = { closed++ })
        }
        rule.onNodeWithText("No camera yet").assertIsDisplayed()
        // A second fresh CameraPermissionScreen supplies the explanation's default text. That text
        // must not be shown now that the explanation is hidden.
        rule.onNodeWithText(CameraPermissionScreen().enableCameraExplanation.text).assertIsNotDisplayed()
        rule.onNodeWithText("Grant permission").performClick()
        // Robolectric records started activities instead of running them. The next one must be
        // this app's details screen in Settings, with a package: data URI.
        val intent: Intent = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + rule.activity.packageName, intent.dataString)
        rule.onNodeWithText("Close").performClick()
        assertEquals(1, closed)
    }

    @Test
    fun finderHoleTakesTheConfiguredAspectRatio() {
        // The math object is shared by the three effects below and read after composition, which
        // is why it is created outside setContent.
        val math = FinderCoreMath()
        var hole: Insets? = null
        rule.setContent {
            val density = LocalDensity.current
            val direction = LocalLayoutDirection.current
            // The ratio is 2:1 and there are no preview insets, so the hole is bounded only by the
            // box.
            val configuration = FinderConfiguration(aspectRatio = AspectRatio(2.0, 1.0), previewInsets = PaddingValues(0.dp))
            BoxWithConstraints(Modifier.size(300.dp, 400.dp)) {
                val insets = remember { mutableStateOf(Insets.NONE) }
                // The three effects wire up the math object. One copies recalculated insets into
                // state, one gives it the measured box size, and one gives it the ratio, density
                // and layout direction. Each effect restarts only when its key changes.
                LaunchedEffect(math) { ApplyFinderRecalculateDelegate(math, insets) }
                LaunchedEffect(constraints) { UpdateFinderMeasuredSize(math, this@BoxWithConstraints) }
                LaunchedEffect(configuration.aspectRatio) { ApplyFinderConfiguration(math, density, configuration, direction) }
                // This assignment runs on every recomposition, so the asserts see the last insets
                // value.
                hole = insets.value
            }
        }
        rule.waitForIdle()
        // The hole's size is the measured size minus the insets. For a 300 by 400 box, a 2:1 hole
        // spans the full 300 width and is 150 high, leaving 125 above and 125 below, which is what
        // the three asserts expect.
        val width = math.measuredWidth - hole!!.left - hole!!.right
        val height = math.measuredHeight - hole!!.top - hole!!.bottom
        assertEquals(math.measuredWidth, width)
        assertEquals(width / 2, height)
        assertEquals(hole!!.top, hole!!.bottom)
    }

    @Test
    fun responsiveTextShrinksUntilItFits() {
        // In a place 60 dp wide and 24 dp high, this text cannot fit at 16 sp, so it has to
        // shrink.
        var text by mutableStateOf("A title far too long for its place")
        var height by mutableStateOf(24.dp)
        rule.setContent {
            GalleroResponsiveText(
                modifier = Modifier.width(60.dp).height(height),
                text = text,
                style = TextStyle(fontSize = 16.sp),
            )
        }
        // Reads the font size actually used by the layout. It waits for recomposition first, then
        // calls the node's GetTextLayoutResult action.
        fun size(): Float {
            rule.waitForIdle()
            val layouts = mutableListOf<TextLayoutResult>()
            // The node is looked up by the current value of text, and the action fills the list
            // with that node's layout.
            rule.onNodeWithText(text).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            return layouts.single().layoutInput.style.fontSize.value
        }
        val size = size()
        // The size is checked both ways: it must be below the requested 16 sp but must not have
        // dropped to 8 sp or lower.
        assertTrue("shrunk below 16sp but kept above 8sp: $size", size < 16f && size > 8f)
        // A short text that fits takes the given size again (here every line is 35 px high, so it
        // gets a taller place).
        text = "Go"
        height = 40.dp
        assertEquals(16f, size())
    }

    @Test
    fun sharedZoomScopeRecordsBoundsWhileComposed() {
        // A single scope is provided through the composition local, so the test can read what the
        // modifier records into it.
        val scope = GalleroZoomScope()
        var shown by mutableStateOf(true)
        rule.setContent {
            CompositionLocalProvider(LocalGalleroZoomElementScope provides scope) {
                // While this box is composed, the modifier records its position and size under the
                // key "page-1".
                if (shown) Box(Modifier.size(40.dp).sharedZoomImage("page-1"))
            }
        }
        rule.waitForIdle()
        // getValue throws when the key is missing, so this line also checks that the entry exists.
        // The 40 dp box gives a non-empty size.
        val (_, size) = scope.mapOf.getValue("page-1")
        assertFalse(size.isEmpty())
        // Taking the box out of composition must also remove its entry from the scope.
        shown = false
        rule.waitForIdle()
        assertNull(scope.mapOf["page-1"])
    }

    @Test
    fun scaffoldSheetPeeksThenExpandsUnderTheTopBar() {
        // Both variables are assigned during composition, then used afterwards to drive the sheet
        // and read its state.
        lateinit var state: BottomSheetState
        lateinit var scope: CoroutineScope
        rule.setContent {
            state = rememberBottomSheetState(BottomSheetValue.Collapsed)
            scope = rememberCoroutineScope()
            GalleroScaffold(
                modifier = Modifier.size(300.dp, 400.dp),
                scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = state),
                topBar = { Box(Modifier.size(300.dp, 56.dp)) },
                sheetPeekHeight = 50.dp,
                sheetContent = { Box(Modifier.testTag("sheet").size(300.dp, 800.dp)) },
            ) { Text("Camera") }
        }
        // Collapsed, the sheet shows only its 50 dp peek at the bottom of the 400 dp scaffold, so
        // its top is at 400 - 50 = 350 dp.
        rule.onNodeWithTag("sheet").assertTopPositionInRootIsEqualTo(350.dp)
        // expand suspends, so it is launched in the composition's own scope once the UI is idle.
        rule.runOnIdle { scope.launch { state.expand() } }
        rule.waitForIdle()
        assertTrue(state.isExpanded)
        // Expanded, the 800 dp sheet stops just below the 56 dp top bar instead of rising to the
        // top of the scaffold.
        rule.onNodeWithTag("sheet").assertTopPositionInRootIsEqualTo(56.dp)
    }

    @Test
    fun scaffoldSheetSettlesWhereItIsDraggedAndCollapsesOnRequest() {
        lateinit var state: BottomSheetState
        rule.setContent {
            state = rememberBottomSheetState(BottomSheetValue.Collapsed)
            GalleroScaffold(
                modifier = Modifier.size(300.dp, 400.dp),
                scaffoldState = rememberBottomSheetScaffoldState(bottomSheetState = state),
                sheetPeekHeight = 50.dp,
                sheetContent = { Box(Modifier.testTag("sheet").size(300.dp, 200.dp)) },
            ) { Text("Camera") }
        }
        // A swipe of 120 px upward from the sheet's centre, over 300 ms, is expected to settle the
        // sheet expanded.
        rule.onNodeWithTag("sheet").performTouchInput { swipeUp(startY = centerY, endY = centerY - 120f, durationMillis = 300) }
        rule.waitForIdle()
        assertTrue(state.isExpanded)
        // A 200 dp sheet rests on the bottom of the 400 dp scaffold, so its expanded top is at 400
        // - 200 = 200 dp.
        rule.onNodeWithTag("sheet").assertTopPositionInRootIsEqualTo(200.dp)
        // The Collapse semantics action is carried by the sheet's parent, not by the tagged
        // content inside it.
        rule.onNodeWithTag("sheet").onParent().performSemanticsAction(SemanticsActions.Collapse)
        rule.waitForIdle()
        assertTrue(state.isCollapsed)
        // After collapsing, the sheet is back at its 50 dp peek, with its top at 350 dp.
        rule.onNodeWithTag("sheet").assertTopPositionInRootIsEqualTo(350.dp)
    }
}
