package io.gallero.sdk.ui_v2.common.utils

/** Reading the navigation controller where no screen provides one fails. */
fun missingNavHostController(): Nothing = error("No NavHostController provided")
