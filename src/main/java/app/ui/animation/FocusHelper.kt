/*
 * Asks the field's insets controller to hide the IME, then runs the callback; with a null
 * controller only the callback runs.
 */
package app.ui.animation

import android.view.WindowInsets
import android.widget.EditText

/** Hides a text field's soft keyboard through its window's insets controller, then runs the callback. */
class FocusHelper(@JvmField val kind: Int) {
    fun hideSoftInput(editText: EditText, callback: Runnable) {
        editText.windowInsetsController?.hide(WindowInsets.Type.ime())
        callback.run()
    }
}
