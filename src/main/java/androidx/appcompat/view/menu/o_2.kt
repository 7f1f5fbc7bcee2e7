package androidx.appcompat.view.menu

/** The shrinker's name for AppCompat's MenuItemImpl. */
typealias o_2 = MenuItemImpl
