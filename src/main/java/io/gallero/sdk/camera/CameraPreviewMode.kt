/*
 * FILL_IN maps to PreviewView's FILL_CENTER and FIT_IN to FIT_CENTER.
 */
package io.gallero.sdk.camera

/** How a camera view shows its preview: cropped to fill the view, or whole inside it. */
enum class CameraPreviewMode {
    FILL_IN,
    FIT_IN,
}
