package androidx.appcompat.view.menu

/** The shrinker's name for AppCompat's MenuBuilder. */
typealias m_2 = MenuBuilder
