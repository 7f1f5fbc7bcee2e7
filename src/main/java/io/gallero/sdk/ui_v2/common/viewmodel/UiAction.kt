package io.gallero.sdk.ui_v2.common.viewmodel

/** Something the user did on a scanner screen, handed to its view model. */
interface UiAction

/** The camera action bar's flash button was tapped. */
object FlashClickAction : UiAction

/** The camera action bar's zoom button was tapped. */
object ZoomClickAction : UiAction

/** The camera action bar's camera-switch button was tapped. */
object CameraModuleClickAction : UiAction
