package io.gallero.sdk.ui_v2.common

/** How the finder's outline is drawn: a whole rounded rectangle, or its four corners. */
enum class FinderStyle { STROKED, CORNERED }
