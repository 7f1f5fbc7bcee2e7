package views

import android.view.View

/** The view whose opacity an animator drives. */
class AlphaHolder(@JvmField val view: View)
