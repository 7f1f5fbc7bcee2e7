package androidx.fragment.app

/** The FragmentManager a dialog is shown in. */
typealias d0_2 = FragmentManager
