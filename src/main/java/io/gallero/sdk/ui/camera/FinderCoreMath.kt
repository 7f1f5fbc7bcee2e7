package io.gallero.sdk.ui.camera

/** The finder's geometry, shared by the finder overlay and the camera view. */
class FinderCoreMath
